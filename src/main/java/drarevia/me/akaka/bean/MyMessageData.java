/*
 * Holds the message-list reply: a list of DataEntity messages next to errcode and errmsg, each
 * member a plain field with a getter and setter and no further logic.
 */
package drarevia.me.akaka.bean;

import java.util.List;

/**
 * 我的消息
 */
public class MyMessageData {

    /**
     * Null until setData is called; getData returns the stored list itself, so edits through it
     * change this bean.
     */
    private List<DataEntity> data;
    /**
     * An int, so it reads 0 if it was never set.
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
     * One message; all seven fields are Strings, so flags such as is_read and values such as
     * message_type are compared as text, not as numbers or booleans.
     */
    public static class DataEntity {
        private String id;
        /**
         * Kept as given; no method here turns it into a boolean, so callers decide what value
         * counts as read.
         */
        private String is_read;
        private String message_type;
        private String driving_name;
        private String create_time;
        private String image_path;
        private String message_content;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIs_read() {
            return is_read;
        }

        public void setIs_read(String is_read) {
            this.is_read = is_read;
        }

        public String getMessage_type() {
            return message_type;
        }

        public void setMessage_type(String message_type) {
            this.message_type = message_type;
        }

        public String getDriving_name() {
            return driving_name;
        }

        public void setDriving_name(String driving_name) {
            this.driving_name = driving_name;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getImage_path() {
            return image_path;
        }

        public void setImage_path(String image_path) {
            this.image_path = image_path;
        }

        public String getMessage_content() {
            return message_content;
        }

        public void setMessage_content(String message_content) {
            this.message_content = message_content;
        }
    }
}
