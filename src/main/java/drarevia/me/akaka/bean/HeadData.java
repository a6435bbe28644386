/*
 * Wraps the reply with errcode and errmsg at the top and a nested data object. The single field of
 * that object, user_avatar, is the avatar value returned.
 */
package drarevia.me.akaka.bean;

/**
 * 头像上传返回
 */
public class HeadData {

    /**
     * data is null until set, so check errcode before reaching data.user_avatar.
     */
    private DataEntity data;
    private int errcode;
    private String errmsg;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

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

    public static class DataEntity {
        private String user_avatar;

        public String getUser_avatar() {
            return user_avatar;
        }

        public void setUser_avatar(String user_avatar) {
            this.user_avatar = user_avatar;
        }
    }
}
