/*
 * Supplies the cells of a photo grid. Each cell is an ImageView of fixed square size. It is
 * created once and reused through convertView, and on every bind Picasso loads the entry's
 * image_path into it. A null list gives no cells.
 */
package drarevia.me.akaka.base.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import drarevia.me.akaka.R;
import drarevia.me.akaka.bean.BarberListData;
import drarevia.me.akaka.utils.Api;

import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Square thumbnails of a barber's works, in list order.
 */
public class GridAdapter extends BaseAdapter {
    private List<BarberListData.DataEntity.PageDataEntity.ImagesDataEntity> mData;
    private Context context;
    /**
     * Side of each thumbnail in px (80dp).
     */
    private int size;

    public GridAdapter(List<BarberListData.DataEntity.PageDataEntity.ImagesDataEntity> list, Context context) {
        this.mData = list;
        this.context = context;
        // The dp value is converted once, here. For example, 80dp at a density of 2 gives 160px.
        this.size = Api.dip2px(context, 80);
    }

    @Override
    public int getCount() {
        return mData != null ? mData.size() : 0;
    }

    @Override
    public BarberListData.DataEntity.PageDataEntity.ImagesDataEntity getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is already sized and cropped, so only its image is replaced. Picasso's
        // into() drops any earlier load into the same view.
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new ImageView(context);
            // AbsListView.LayoutParams is used because the cell's parent is an adapter view.
            imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        Picasso.with(context)
                .load(getItem(position).getImage_path())
                .placeholder(R.mipmap.placeholder)
                .error(R.mipmap.placeholder)
                .into(imageView);
        return imageView;
    }
}
