/*
 * Plain public-field holder for one named group of ImageItem entries.
 */
package drarevia.me.akaka.widget.uploadwidget;

import java.util.List;

/**
 * 封装图片分组bean
 */
public class ImageBucket {
	public int count = 0;// 图片量
	public String bucketName;// 组名
	public List<ImageItem> imageList;// 分组下的图片list
}
