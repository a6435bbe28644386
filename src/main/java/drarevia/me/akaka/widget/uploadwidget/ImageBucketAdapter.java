/*
 * Feeds a list of albums in which each row shows the album name with its image count and a
 * thumbnail of the album's first image, or a placeholder drawable. Rows are reused through a
 * ViewHolder kept in the view's tag. decodeThumbnail is also used by ImageChildGridAdapter and
 * decodes from the file on each bind.
 */
package drarevia.me.akaka.widget.uploadwidget;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import drarevia.me.akaka.R;

import java.util.List;

/**
 * 相册列表：显示每个相册第一张图的缩略图、名称和数量
 */
public class ImageBucketAdapter extends BaseAdapter {
    private Activity mActivity;
    private List<ImageBucket> mData;

    public ImageBucketAdapter(Activity activity, List<ImageBucket> list) {
        mActivity = activity;
        mData = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mActivity.getLayoutInflater().inflate(R.layout.item_image_bucket, parent, false);
            holder = new ViewHolder();
            holder.ivImage = (ImageView) convertView.findViewById(R.id.iv_bucket_image);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_bucket_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ImageBucket bucket = mData.get(position);
        // E.g. an album named Camera holding 12 images reads Camera(12).
        holder.tvName.setText(bucket.bucketName + "(" + bucket.count + ")");
        Bitmap bitmap = null;
        if (bucket.imageList != null && bucket.imageList.size() > 0) {
            bitmap = decodeThumbnail(bucket.imageList.get(0).imagePath);
        }
        if (bitmap != null) {
            holder.ivImage.setImageBitmap(bitmap);
        } else {
            holder.ivImage.setImageResource(R.mipmap.placeholder);
        }
        return convertView;
    }

    /**
     * 缩小解码做缩略图，边长约 200 像素；无法解码时返回 null
     */
    static Bitmap decodeThumbnail(String path) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // Doubles the sample size until both sides fit in 200; e.g. 1000×750: at 4 the width is
        // 250, still above 200, and at 8 it is 125×93, so sampleSize is 8.
        while (options.outWidth / sampleSize > 200 || options.outHeight / sampleSize > 200) {
            sampleSize *= 2;
        }
        options.inSampleSize = sampleSize;
        options.inJustDecodeBounds = false;
        // Null when the file cannot be decoded, which both adapters replace with the placeholder.
        return BitmapFactory.decodeFile(path, options);
    }

    class ViewHolder {
        ImageView ivImage;
        TextView tvName;
    }
}
