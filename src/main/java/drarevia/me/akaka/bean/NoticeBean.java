/*
 * Holds one notice: content, title, sender, a long dt, a receiver count, a read flag and an image
 * list, with plain accessors only.
 */
package drarevia.me.akaka.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 一条公告; Serializable, passed to NoticeDetailActivity in a Bundle
 */
public class NoticeBean implements Serializable {

    private String content;
    /**
     * A long that stays 0 until setDt is called; no unit or conversion is applied here.
     */
    private long dt;
    private String title;
    private String sender;
    private int receiverCount;
    // Callers read getImages().size() without a null check.
    private ArrayList<Image> images = new ArrayList<>();
    /**
     * An int flag defaulting to 0; no method here limits it to particular values.
     */
    private int isRead;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getDt() {
        return dt;
    }

    public void setDt(long dt) {
        this.dt = dt;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public int getReceiverCount() {
        return receiverCount;
    }

    public void setReceiverCount(int receiverCount) {
        this.receiverCount = receiverCount;
    }

    public ArrayList<Image> getImages() {
        return images;
    }

    /**
     * Replaces the initialized list outright, so passing null here brings back the null case that
     * the default list avoids.
     */
    public void setImages(ArrayList<Image> images) {
        this.images = images;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }
}
