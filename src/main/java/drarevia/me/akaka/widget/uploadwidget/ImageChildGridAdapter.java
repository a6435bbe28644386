/*
 * Backs a grid of one album's images in which a tap toggles an image's selection and its overlay.
 * Picked paths go into the public map in tap order, and after each accepted tap the optional
 * TextCallback receives the new count. Picks are capped at ImageBucketActivity.MAXPIC minus the
 * paths already in Bimp.drr, and a tap that would exceed it sends message 0 to the handler
 * instead.
 */
package drarevia.me.akaka.widget.uploadwidget;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import drarevia.me.akaka.R;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 相册内的图片网格，点击选中/取消；超出可选数量时向 handler 发送消息 0
 */
public class ImageChildGridAdapter extends BaseAdapter {
    private Activity mActivity;
    private List<ImageItem> mData;
    private Handler mHandler;
    private TextCallback textCallback = null;
    /**
     * 选中的图片，图片路径 -> 图片路径，按选择顺序
     */
    public Map<String, String> map = new LinkedHashMap<String, String>();

    public ImageChildGridAdapter(Activity activity, List<ImageItem> list, Handler handler) {
        mActivity = activity;
        mData = list;
        mHandler = handler;
        // The items can be the ones AlbumHelper keeps; this screen starts with nothing selected.
        if (mData != null) {
            for (ImageItem item : mData) {
                item.isSelected = false;
            }
        }
    }

    public void setTextCallback(TextCallback listener) {
        textCallback = listener;
    }

    @Override
    public int getCount() {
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
        final ViewHolder holder;
        if (convertView == null) {
            convertView = mActivity.getLayoutInflater().inflate(R.layout.item_image_grid, parent, false);
            holder = new ViewHolder();
            holder.ivImage = (ImageView) convertView.findViewById(R.id.iv_grid_image);
            holder.selected = convertView.findViewById(R.id.v_grid_selected);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ImageItem item = mData.get(position);
        // The thumbnail is decoded from the file again on every bind.
        Bitmap bitmap = ImageBucketAdapter.decodeThumbnail(item.imagePath);
        if (bitmap != null) {
            holder.ivImage.setImageBitmap(bitmap);
        } else {
            holder.ivImage.setImageResource(R.mipmap.placeholder);
        }
        holder.selected.setVisibility(item.isSelected ? View.VISIBLE : View.GONE);
        // A new listener is set on each bind and captures this position's item and holder, so a
        // reused cell always acts on the image it currently shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only new picks are checked; unpicking always goes through. E.g. with a limit of
                // 9 and 6 paths in Bimp.drr, three picks fit and the fourth sends message 0; if
                // drr already holds the limit, every pick is refused.
                if (!item.isSelected && map.size() >= ImageBucketActivity.MAXPIC - Bimp.drr.size()) {
                    // 超出可选数量
                    Message message = new Message();
                    message.what = 0;
                    mHandler.sendMessage(message);
                    return;
                }
                item.isSelected = !item.isSelected;
                if (item.isSelected) {
                    map.put(item.imagePath, item.imagePath);
                } else {
                    map.remove(item.imagePath);
                }
                holder.selected.setVisibility(item.isSelected ? View.VISIBLE : View.GONE);
                if (textCallback != null) {
                    // The count is taken after the change, e.g. 3 after the third pick.
                    textCallback.onListen(map.size());
                }
            }
        });
        return convertView;
    }

    class ViewHolder {
        ImageView ivImage;
        View selected;
    }

    public interface TextCallback {
        void onListen(int count);
    }
}
