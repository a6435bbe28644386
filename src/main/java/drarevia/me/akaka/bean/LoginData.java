/*
 * Models a login reply: errcode and errmsg report the outcome. data holds the user's fields, all
 * strings, including user_id, the names, avatar, email and two mobile fields. Each field has a
 * plain getter and setter.
 */
package drarevia.me.akaka.bean;

/**
 * 登录返回
 */
public class LoginData {

    /**
     * data is null until set, so check errcode before reading user fields from it.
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

    /**
     * Being a static nested class, it can be built without a LoginData instance.
     */
    public static class DataEntity {
        /**
         * user_id is a string, so compare it with equals, not ==.
         */
        private String user_id;
        private String user_name;
        private String nick_name;
        /**
         * This field has the same name and type as HeadData.DataEntity.user_avatar.
         */
        private String user_avatar;
        private String user_email;
        /**
         * user_mobile and third_mobile are separate fields, and nothing here links or checks them.
         */
        private String user_mobile;
        private String third_mobile;

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getNick_name() {
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public String getUser_avatar() {
            return user_avatar;
        }

        public void setUser_avatar(String user_avatar) {
            this.user_avatar = user_avatar;
        }

        public String getUser_email() {
            return user_email;
        }

        public void setUser_email(String user_email) {
            this.user_email = user_email;
        }

        public String getUser_mobile() {
            return user_mobile;
        }

        public void setUser_mobile(String user_mobile) {
            this.user_mobile = user_mobile;
        }

        public String getThird_mobile() {
            return third_mobile;
        }

        public void setThird_mobile(String third_mobile) {
            this.third_mobile = third_mobile;
        }
    }
}
