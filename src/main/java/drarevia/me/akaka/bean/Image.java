/*
 * Carries one picture's thumb, original, description and thumbId. It can be written to a Parcel or
 * through Java serialization. The Parcel constructor reads the four fields in exactly the order
 * writeToParcel writes them: thumb, original, des, thumbId.
 */
package drarevia.me.akaka.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 图片实体类; Parcelable for the image pager, Serializable inside NoticeBean
 */
public class Image implements Parcelable, Serializable {

    private String thumb;
    private String original;
    private String des;
    /**
     * thumbId is written with writeInt as the last value in the parcel.
     */
    private int thumbId;

    public Image() {
    }

    /**
     * Reading must mirror writeToParcel field by field, so a new field has to be added at the same
     * spot in both.
     */
    protected Image(Parcel in) {
        thumb = in.readString();
        original = in.readString();
        des = in.readString();
        thumbId = in.readInt();
    }

    public static final Creator<Image> CREATOR = new Creator<Image>() {
        @Override
        public Image createFromParcel(Parcel in) {
            return new Image(in);
        }

        @Override
        public Image[] newArray(int size) {
            return new Image[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcelled data holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(thumb);
        dest.writeString(original);
        dest.writeString(des);
        dest.writeInt(thumbId);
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

    public void setDes(String des) {
        this.des = des;
    }

    public int getThumbId() {
        return thumbId;
    }

    public void setThumbId(int thumbId) {
        this.thumbId = thumbId;
    }
}
