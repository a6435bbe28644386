/*
 * Serializable so a list of these can pass between activities as an intent extra.
 */
package drarevia.me.akaka.widget.uploadwidget;

import java.io.Serializable;

/**
 * 一个图片实体类
 */
public class ImageItem implements Serializable {
	public String imageId;
	public String thumbnailPath;
	public String imagePath;
	public boolean isSelected = false;
}
