/*
 * Binds one date group of the album list: a date heading and a grid of that date's photos.
 * onBindViewHolder reads the group at the given position from the PhotosBean list the activity
 * shares, sets the heading from the group's dt, and gives the grid a new ImageFileAdapter holding
 * the group's entries, the group position and the handler. It then sets the grid's height from its
 * rows, which must come after setAdapter because the measurement reads the grid's adapter.
 */
package drarevia.me.akaka.ui.usercenter.Alumb;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import drarevia.me.akaka.R;
import drarevia.me.akaka.bean.AlumbBean;
import drarevia.me.akaka.bean.PhotosBean;
import drarevia.me.akaka.utils.DateUtils;
import drarevia.me.akaka.widget.MyGridView;
import drarevia.me.akaka.widget.recycle.BasePullViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AlumbViewHolder extends BasePullViewHolder {

    private TextView dt;
    private MyGridView myGridView;
    private List<PhotosBean> photosBean;
    private Context mContext;
    private Handler mhandler;

    Map<String, PhotosBean> map = new HashMap<String, PhotosBean>();

    public AlumbViewHolder(Context context, View itemView, Handler handler, List<PhotosBean> photosBean) {
        super(itemView);
        mContext = context;
        mhandler = handler;
        this.photosBean = photosBean;
        dt = (TextView) itemView.findViewById(R.id.group_time);
        myGridView = (MyGridView) itemView.findViewById(R.id.image_gridview);
    }

    @Override
    public void onBindViewHolder(int position) {
        // position must be within the shared list, which the activity refills in place rather than
        // replacing.
        List<AlumbBean> beans = photosBean.get(position).getList();
        dt.setText(DateUtils.formatDate(photosBean.get(position).getDt()));

        // A fresh adapter is made on each bind, and the group position it carries ends up in arg1
        // of delete messages.
        ImageFileAdapter imageFileAdapter = new ImageFileAdapter(mContext, position, mhandler, beans);
        myGridView.setAdapter(imageFileAdapter);
        // Fixes the grid to the summed height of its rows.
        setListViewHeightBasedOnChildren(myGridView);
    }

    @Override
    public void onItemClick(View v, int position) {

    }

    public void setListViewHeightBasedOnChildren(GridView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }

        // Example: 10 photos with col 4 measure items 0, 4 and 8, adding three row heights; 0
        // photos give a height of 0. Spacing and padding are not added.
        int totalHeight = 0;
        // col must match the grid's column count; ImageFileAdapter also sizes each image to a
        // quarter of the screen width.
        int col = 4;// 每行4列，每行只测量第一项的高度
        for (int i = 0, len = listAdapter.getCount(); i < len; i += col) {// listAdapter.getCount()返回数据项的数目
            // A null convertView makes the adapter inflate a new cell for each measured row;
            // measure(0, 0) measures with UNSPECIFIED width and height.
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0);
            // 计算子项View的宽，高
            totalHeight += listItem.getMeasuredHeight();
            // 统计所有行的总高度

        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight;
        // params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);
    }
}
