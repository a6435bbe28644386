/*
 * Supplies the photo cells for one date group's grid. Each cell loads its thumb through Picasso as
 * a square a quarter of the screen width wide. A tap opens ImagePagerActivity on the whole group
 * at that cell's index, and a long press toggles a delete icon. Confirming the delete dialog sends
 * the constructor's handler a message with what 1, the entry's thumbId in arg2 and the group
 * position in arg1. Cells reuse views through ViewHolder tags, and every bind sets new listeners
 * so they refer to the current entry.
 */
package drarevia.me.akaka.ui.usercenter.Alumb;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import drarevia.me.akaka.R;
import drarevia.me.akaka.bean.AlumbBean;
import drarevia.me.akaka.bean.Image;
import drarevia.me.akaka.ui.album.ImagePagerActivity;
import drarevia.me.akaka.widget.CustomDialog;
import drarevia.me.akaka.widget.MyImageView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class ImageFileAdapter extends BaseAdapter {
    private List<String> pathlist = new ArrayList<String>();
    protected LayoutInflater mInflater;
    private List<AlumbBean> list;
    private int groupPosition;
    private Handler mHandler;
    private Context mcontext;
    private ContentResolver contentResolver;
    /**
     * Written by every cell's measure listener, so it holds the size of whichever cell was
     * measured last.
     */
    private Point mPoint = new Point(0, 0);
    /**
     * Side of each square thumb in pixels, fixed when the adapter is built.
     */
    final int mGridWidth;


    public ImageFileAdapter(Context context, int groupPosition, Handler handler, List<AlumbBean> list) {
        this.list = list;
        this.groupPosition = groupPosition;
        mHandler = handler;
        mcontext = context;
        mInflater = LayoutInflater.from(context);
        contentResolver = context.getContentResolver();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int width;
        // Display.getSize needs API 13; older systems read the width directly.
        if (Build.VERSION.SDK_INT >= 13) {
            Point size = new Point();
            wm.getDefaultDisplay().getSize(size);
            width = size.x;
        } else {
            width = wm.getDefaultDisplay().getWidth(); // 屏幕宽度（像素）
        }
        // Integer division: a 1080 or 1081 pixel wide screen both give 270.
        mGridWidth = width / 4;
    }

    @Override
    public int getCount() {
        // A null list gives zero cells, so no cell is requested and getView never reads the list.
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return list != null ? list.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final AlumbBean alumbBean = list.get(position);
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_alumb_child, null);
            viewHolder.mImageView = (MyImageView) convertView.findViewById(R.id.image);
            viewHolder.ivDelete = (ImageView) convertView.findViewById(R.id.iv_delete);
            // The listener is attached only when a view is inflated, and every cell writes the
            // same shared mPoint.
            viewHolder.mImageView.setOnMeasureListener(new MyImageView.OnMeasureListener() {
                @Override
                public void onMeasureSize(int width, int height) {
                    mPoint.set(width, height);
                }
            });
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Set on every bind, so a reused view is tagged with the thumb URL of its current entry.
        viewHolder.mImageView.setTag(alumbBean.getThumb());
        // Final copy so the listeners below can reach this cell's views.
        final ViewHolder holder = viewHolder;
        // A long press toggles the delete icon for this cell only, and is consumed so that it
        // does not open the pager as well.
        viewHolder.mImageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (holder.ivDelete.getVisibility() == View.GONE) {
                    holder.ivDelete.setVisibility(View.VISIBLE);
                } else {
                    holder.ivDelete.setVisibility(View.GONE);
                }
                return true;
            }
        });

        // Asks for confirmation first; cancel and OK both hide the icon again and close the
        // dialog.
        viewHolder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final CustomDialog customDialog = CustomDialog.getInstance(mcontext).createDialog();
                customDialog.show("确定要删除吗?", new CustomDialog.IOnClickListenerCallback() {

                    @Override
                    public void cancelListener() {
                        holder.ivDelete.setVisibility(View.GONE);
                        customDialog.dismiss();
                    }

                    @Override
                    public void okListener() {
                        customDialog.dismiss();
                        holder.ivDelete.setVisibility(View.GONE);
                        // The receiver reads the group from arg1 and the entry's thumbId from
                        // arg2.
                        Message msg = mHandler.obtainMessage();
                        msg.what = 1;
                        msg.arg2 = alumbBean.getThumbId();
                        msg.arg1 = groupPosition;
                        mHandler.sendMessage(msg);
                    }
                });
            }
        });
        // Resizes to mGridWidth in both directions, so each cell shows a square image.
        Picasso.with(mcontext).load(alumbBean.getThumb()).resize(mGridWidth, mGridWidth).into(viewHolder.mImageView);
        viewHolder.mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pager list is rebuilt from the whole group on every tap, in list order, so
                // the cell's position is its index in that list.
                ArrayList<Image> images = new ArrayList<>();
                for (AlumbBean bean : list) {
                    Image image = new Image();
                    image.setThumb(bean.getThumb());
                    image.setOriginal(bean.getOriginal());
                    image.setDes(bean.getDesc());
                    image.setThumbId(bean.getThumbId());
                    images.add(image);
                }
                Intent intent = new Intent(mcontext, ImagePagerActivity.class);
                intent.putParcelableArrayListExtra("imageUrls", images);
                intent.putExtra("imageIndex", position);
                mcontext.startActivity(intent);

            }
        });
        return convertView;
    }

    /**
     * Kept in the row view's tag so reused views skip findViewById.
     */
    public static class ViewHolder {
        public MyImageView mImageView;
        public ImageView ivDelete;
    }
}
