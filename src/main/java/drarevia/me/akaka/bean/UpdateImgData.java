/*
 * Holds an upload reply: an errcode and a DataEntity with one img_url String; there is no errmsg
 * field. Data stays null until set, so read img_url only after checking it.
 */
package drarevia.me.akaka.bean;

/**
 * 图片上传返回
 */
public class UpdateImgData {

    private DataEntity data;
    private int errcode;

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

    public static class DataEntity {
        private String img_url;

        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }
    }
}
