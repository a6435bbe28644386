/*
 * Pairs a receiver's display name with a thumbnail value, both Strings that stay null until set;
 * no method holds any further logic.
 */
package drarevia.me.akaka.bean;

/**
 * 通知接收人（姓名与头像）
 */
public class ReceiverInfo {

    private String userName;
    private String userThumb;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserThumb() {
        return userThumb;
    }

    public void setUserThumb(String userThumb) {
        this.userThumb = userThumb;
    }
}
