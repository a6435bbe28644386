/*
 * Binds the user's followed shops to rows with a name, an avatar and a cancel button. Pressing
 * cancel passes the row's position to delConcern on the hosting screen, so the context given to
 * the constructor must implement MyConcernView.
 */
package drarevia.me.akaka.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import drarevia.me.akaka.R;
import drarevia.me.akaka.bean.MyConcernData;
import drarevia.me.akaka.ui.usercenter.my_concern.MyConcernView;
import drarevia.me.akaka.utils.StringUtils;
import drarevia.me.akaka.widget.RoundedImageView;

import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Explain：我的关注Adapter
 */
public class MyConcernAdapter extends BaseAdapter {

    /**
     * Backing list. A null list gives zero rows through getCount and a null item through getItem.
     */
    private List<MyConcernData.DataEntity> mData;
    private LayoutInflater mLayoutInflater;
    private ViewHolder holder;
    private Context context;
    private MyConcernView myConcernView;

    public MyConcernAdapter(List<MyConcernData.DataEntity> mData, Context context) {
        this.mData = mData;
        this.context = context;
        this.mLayoutInflater = LayoutInflater.from(context);
        // This cast throws ClassCastException when the adapter is built if the context does not
        // implement MyConcernView.
        this.myConcernView = (MyConcernView) context;
    }

    @Override
    public int getCount() {
        return mData != null ? mData.size() : 0;
    }

    @Override
    public MyConcernData.DataEntity getItem(int position) {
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
            convertView = mLayoutInflater.inflate(R.layout.item_myconcern, null);
            holder.assignViews(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        //店铺名称
        if (!StringUtils.isEmpty(mData.get(position).getDriving_name())) {
            holder.mShopName.setText(mData.get(position).getDriving_name());
        }
        //店铺名称
        if (!StringUtils.isEmpty(mData.get(position).getDriving_id())) {
            holder.mShopName.setText(mData.get(position).getDriving_name());
        }
        //店铺头像
        if (!StringUtils.isEmpty(mData.get(position).getImg())) {
            // The image value is loaded as given, with no prefix, and the placeholder is shown if
            // loading fails.
            Picasso.with(context)
                    .load(mData.get(position).getImg())
                    .error(R.mipmap.placeholder)
                    .into(holder.mShopAvatar);
        }
        if (holder != null) {
            // The listener is replaced on every bind, so a recycled row's button reports the
            // position it shows now, not the one it was first created for.
            holder.mBtnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    myConcernView.delConcern(position);
                }
            });
        }

        return convertView;
    }

    class ViewHolder {
        private RoundedImageView mShopAvatar;
        private TextView mShopName;
        private Button mBtnCancel;

        private void assignViews(View view) {
            mShopAvatar = (RoundedImageView) view.findViewById(R.id.shop_avater);
            mShopName = (TextView) view.findViewById(R.id.tv_shop_name);
            mBtnCancel = (Button) view.findViewById(R.id.btn_cancel);
        }
    }
}
