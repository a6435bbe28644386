/*
 * Shared reply shape that holds only a numeric errcode and its message. The other replies in this
 * package repeat these two fields beside their data.
 */
package drarevia.me.akaka.bean;

/**
 * 通用返回 {errcode, errmsg}
 */
public class CommData {

    private int errcode;
    private String errmsg;

    public int getErrcode() {
        return errcode;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }
}
