/*
 * Binds message entries to rows with a shop avatar, shop name, time, message content and an unread
 * marker. Each field is filled only when its value is non-empty, and avatar paths are appended to
 * a fixed server prefix before Picasso loads them. No callbacks are wired, so the rows are display
 * only.
 */
package drarevia.me.akaka.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import drarevia.me.akaka.R;
import drarevia.me.akaka.bean.MyMessageData;
import drarevia.me.akaka.utils.Api;
import drarevia.me.akaka.utils.StringUtils;
import drarevia.me.akaka.widget.RoundedImageView;

import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Explain：消息列表Adapter
 */
public class MyMessageAdapter extends BaseAdapter {

    /**
     * Backing list. A null list gives zero rows through getCount and a null item through getItem.
     */
    private List<MyMessageData.DataEntity> mData;
    private LayoutInflater mLayoutInflater;
    /**
     * Holder of the row being bound right now. It is reassigned on each getView call and read only
     * within that call.
     */
    private ViewHolder holder;
    private Context context;

    public MyMessageAdapter(List<MyMessageData.DataEntity> mData, Context context) {
        this.mData = mData;
        this.context = context;
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mData != null ? mData.size() : 0;
    }

    @Override
    public MyMessageData.DataEntity getItem(int position) {
        return mData != null ? mData.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A view without a tag is replaced by a fresh inflation, so only views this adapter has
        // tagged are reused.
        if (convertView == null || convertView.getTag() == null) {
            holder = new ViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.item_mymessage, null);
            holder.assignViews(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        //是否已读
        if (!StringUtils.isEmpty(mData.get(position).getIs_read())) {
            // "0" means unread and shows the marker. Any other non-empty value hides it, while an
            // empty value leaves the marker as the recycled row had it.
            if ("0".equals(mData.get(position).getIs_read())) {
                holder.mIsRead.setVisibility(View.VISIBLE);
            } else {
                holder.mIsRead.setVisibility(View.GONE);
            }
        }
        //店铺名称
        if (!StringUtils.isEmpty(mData.get(position).getDriving_name())) {
            holder.mShopName.setText(mData.get(position).getDriving_name());
        }

        //消息时间
        if (!StringUtils.isEmpty(mData.get(position).getCreate_time())) {
            // Seconds multiplied by 1000 give the millisecond value the formatter takes. The
            // string must be a whole number, or parseLong throws NumberFormatException.
            Long time = Long.parseLong(mData.get(position).getCreate_time()) * 1000L;
            holder.mMsgTime.setText(Api.convert2String(time, "yyyy.MM.dd HH:mm"));
        }

        //店铺头像
        if (!StringUtils.isEmpty(mData.get(position).getImage_path())) {
            // The path is relative, so it is appended to the fixed server prefix. If loading
            // fails, the placeholder is shown.
            Picasso.with(context)
                    .load("http://salon-app.example" + mData.get(position).getImage_path())
                    .error(R.mipmap.placeholder)
                    .into(holder.mShopAvatar);
        }
        //消息内容
        if (!StringUtils.isEmpty(mData.get(position).getMessage_content())) {
            holder.mMsgContent.setText(mData.get(position).getMessage_content());
        }
        return convertView;

    }

    class ViewHolder {
        private RoundedImageView mShopAvatar;
        private TextView mShopName;
        private TextView mMsgTime;
        private TextView mMsgContent;
        /**
         * A plain View used only as a marker and switched on and off by its visibility.
         */
        private View mIsRead;

        private void assignViews(View view) {
            mShopAvatar = (RoundedImageView) view.findViewById(R.id.shop_avater);
            mShopName = (TextView) view.findViewById(R.id.tv_shop_name);
            mMsgTime = (TextView) view.findViewById(R.id.tv_msg_time);
            mMsgContent = (TextView) view.findViewById(R.id.tv_msg_content);
            mIsRead = view.findViewById(R.id.is_read);
        }
    }
}
