/*
 * Holds one user's id, mobile, name, gender and card number as strings. equals and hashCode both
 * use all five fields, so two beans with the same values are equal and hash alike. Both call
 * methods on this object's own fields, so every field must be non-null. A bean made with the empty
 * constructor and not fully filled throws NullPointerException when compared or hashed.
 */
package drarevia.me.akaka.bean;

/**
 * 用户信息实体类
 */
public class UserBean {

    private String user_id;
    private String third_mobile;
    private String user_name;
    private String gender;
    private String card_no;

    public UserBean() {
    }

    public UserBean(String user_id, String third_mobile, String user_name, String gender, String card_no) {
        this.user_id = user_id;
        this.third_mobile = third_mobile;
        this.user_name = user_name;
        this.gender = gender;
        this.card_no = card_no;
    }


    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getThird_mobile() {
        return third_mobile;
    }

    public void setThird_mobile(String third_mobile) {
        this.third_mobile = third_mobile;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getCard_no() {
        return card_no;
    }

    public void setCard_no(String card_no) {
        this.card_no = card_no;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof UserBean)) return false;

        UserBean userBean = (UserBean) o;

        // Each check calls equals on this object's field, so a null field on the other bean just
        // gives false, while a null field here throws.
        if (!card_no.equals(userBean.getCard_no())) return false;
        if (!gender.equals(userBean.getGender())) return false;
        if (!third_mobile.equals(userBean.getThird_mobile())) return false;
        if (!user_id.equals(userBean.getUser_id())) return false;
        if (!user_name.equals(userBean.getUser_name())) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Combines the same five fields as equals with the usual multiply-by-31 step. Each result
        // is 31 times the running value plus the next field's hash, so equal beans always hash
        // alike.
        int result = user_id.hashCode();
        result = 31 * result + third_mobile.hashCode();
        result = 31 * result + user_name.hashCode();
        result = 31 * result + gender.hashCode();
        result = 31 * result + card_no.hashCode();
        return result;
    }
}
