/*
 * Holds the followed-items reply: a list of DataEntity entries plus errcode and errmsg, all
 * exposed through plain getters and setters with no logic or validation.
 */
package drarevia.me.akaka.bean;

import java.util.List;

/**
 * 我的关注
 */
public class MyConcernData {

    /**
     * Null until setData is called; getData returns this same list instance, so changes made
     * through it show in the bean.
     */
    private List<DataEntity> data;
    /**
     * Defaults to 0 when never set.
     */
    private int errcode;
    private String errmsg;

    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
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

    /**
     * One followed entry; every field, including the ids, is a String, so callers parse any
     * numeric value themselves.
     */
    public static class DataEntity {
        private String id;
        private String driving_id;
        private String driving_name;
        private String img;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getDriving_id() {
            return driving_id;
        }

        public void setDriving_id(String driving_id) {
            this.driving_id = driving_id;
        }

        public String getDriving_name() {
            return driving_name;
        }

        public void setDriving_name(String driving_name) {
            this.driving_name = driving_name;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }
}
