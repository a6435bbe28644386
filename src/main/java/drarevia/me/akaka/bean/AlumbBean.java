/*
 * Plain data holder with one getter and one setter per field and no logic. Every field starts at
 * null or 0 until it is set.
 */
package drarevia.me.akaka.bean;

/**
 * 相册里的一张图片（缩略图、原图与描述）
 */
public class AlumbBean {

    /**
     * dt is kept as a long, the same type HomelandCirlceBean uses for its dt.
     */
    private long dt;
    private String thumb;
    private String original;
    private String desc;
    private int thumbId;

    public long getDt() {
        return dt;
    }

    public void setDt(long dt) {
        this.dt = dt;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getOriginal() {
        return original;
    }

    public void setOriginal(String original) {
        this.original = original;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getThumbId() {
        return thumbId;
    }

    public void setThumbId(int thumbId) {
        this.thumbId = thumbId;
    }
}
