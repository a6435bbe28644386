/*
 * Holds the fields for submitting an evaluation: user, target and order ids, text, tags, images
 * and score, all Strings that default to null with no checks.
 */
package drarevia.me.akaka.bean;

/**
 * 提交评价的请求参数
 */
public class PinglunBean {

    private String user_id;
    private String driving_id;
    private String order_id;
    private String content;
    /**
     * A single String rather than a list, so several tags, or several images in imgs, have to be
     * combined into one text by the caller; no separator is set here.
     */
    private String key_tags;
    private String imgs;
    /**
     * A String, so no range or numeric format is checked here.
     */
    private String score;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getDriving_id() {
        return driving_id;
    }

    public void setDriving_id(String driving_id) {
        this.driving_id = driving_id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getKey_tags() {
        return key_tags;
    }

    public void setKey_tags(String key_tags) {
        this.key_tags = key_tags;
    }

    public String getImgs() {
        return imgs;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }
}
