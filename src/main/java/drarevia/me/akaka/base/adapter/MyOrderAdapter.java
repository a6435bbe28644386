/*
 * Binds a list of order entries to rows built from the item_myorder layout, for use by an Android
 * list view. getView inflates a row only when no tagged row is offered for reuse, caches its five
 * TextViews in a ViewHolder stored as the row's tag, then fills them from the entry at that
 * position. Each field is written only when its value is non-empty. The order status and comment
 * flag together pick the status label and its colour.
 */
package drarevia.me.akaka.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import drarevia.me.akaka.R;
import drarevia.me.akaka.bean.MyOrderData;
import drarevia.me.akaka.utils.Api;
import drarevia.me.akaka.utils.StringUtils;

import java.util.List;

public class MyOrderAdapter extends BaseAdapter {
    private Context context;
    private List<MyOrderData.DataEntity> mData;
    private LayoutInflater mLayoutInflater;
    /**
     * Last holder used by getView; it is reassigned on every call and only read within that same
     * call.
     */
    private ViewHolder holder;

    public MyOrderAdapter(List<MyOrderData.DataEntity> mData, Context context) {
        this.mData = mData;
        this.context = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the list reference only; the caller must still call notifyDataSetChanged before
     * rows already on screen show the new data.
     */
    public void setData(List<MyOrderData.DataEntity> mData) {
        this.mData = mData;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the list shows nothing instead of failing.
        return mData != null ? mData.size() : 0;
    }

    @Override
    public MyOrderData.DataEntity getItem(int position) {
        return mData != null ? mData.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row without a tag has no cached views, so it is treated like a missing row
        // and inflated afresh.
        if (convertView == null || convertView.getTag() == null) {
            holder = new ViewHolder();
            // With a null parent, the inflater does not apply the root layout params of
            // item_myorder against the list.
            convertView = mLayoutInflater.inflate(R.layout.item_myorder, null);
            holder.assignViews(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (!StringUtils.isEmpty(mData.get(position).getDriving().getDriving_name())) {
            holder.mShopName.setText(mData.get(position).getDriving().getDriving_name());
        }
        if (!StringUtils.isEmpty(mData.get(position).getOrder_status())) {
            //3表示已使用，其余表示未使用
            if (mData.get(position).getOrder_status().equals("3")) {
                // Putting the literal first means a null is_commented does not throw; it falls
                // through to the already-reviewed label.
                if ("0".equals(mData.get(position).getIs_commented())) {
                    holder.mOrderStatus.setText("待评价");
                    holder.mOrderStatus.setTextColor(context.getResources().getColor(R.color.blue_green));
                } else {
                    holder.mOrderStatus.setText("已评价");
                    holder.mOrderStatus.setTextColor(context.getResources().getColor(R.color.blue_green));
                }
            } else {
                // Any non-empty status other than "3" lands here and gets the theme colour.
                holder.mOrderStatus.setText("未使用");
                holder.mOrderStatus.setTextColor(context.getResources().getColor(R.color.app_theme_color));
            }
        }
        if (!StringUtils.isEmpty(mData.get(position).getClass_type())) {
            holder.mOrderProject.setText(mData.get(position).getClass_type());
        }
        if (!StringUtils.isEmpty(mData.get(position).getBooking_time())) {
            // booking_time is read as seconds and scaled to milliseconds, e.g. "60" becomes 60000;
            // a non-numeric string makes parseLong throw NumberFormatException.
            Long time = Long.parseLong(mData.get(position).getBooking_time()) * 1000;
            holder.mOrderTime.setText(Api.convert2String(time, "yyyy.MM.dd HH:mm"));
        }
        if (!StringUtils.isEmpty(mData.get(position).getOrder_id())) {
            holder.mOrderId.setText(mData.get(position).getOrder_id());
        }
        return convertView;
    }

    /**
     * Caches one row's TextViews so findViewById runs only once per inflated row.
     */
    class ViewHolder {
        private TextView mShopName, mOrderStatus, mOrderProject, mOrderTime, mOrderId;

        private void assignViews(View view) {
            mShopName = (TextView) view.findViewById(R.id.tv_shop_name);
            mOrderStatus = (TextView) view.findViewById(R.id.tv_order_status);
            mOrderProject = (TextView) view.findViewById(R.id.tv_order_project);
            mOrderTime = (TextView) view.findViewById(R.id.tv_order_time);
            mOrderId = (TextView) view.findViewById(R.id.tv_order_id);
        }
    }

}
