/*
 * Binds a page of shop entries to rows built from the item_shop layout, for use by an Android list
 * view. getView reuses a tagged row or inflates a new one with a cached ViewHolder, resets every
 * field, then fills those with non-empty data. It loads the shop image through Picasso, halves the
 * score for the rating bar and turns the distance into a two-decimal km string. The verified mark
 * is switched on only when is_identity is "1".
 */
package drarevia.me.akaka.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import drarevia.me.akaka.R;
import drarevia.me.akaka.bean.ShopListData;
import drarevia.me.akaka.utils.StringUtils;

import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.util.List;

public class ShopAdapter extends BaseAdapter {
    private Context context;
    private List<ShopListData.DataEntity.PageDataEntity> mData;
    private LayoutInflater mLayoutInflater;
    private ViewHolder holder;

    public ShopAdapter(List<ShopListData.DataEntity.PageDataEntity> list, Context context) {
        this.mData = list;
        this.context = context;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mData != null ? mData.size() : 0;
    }

    @Override
    public ShopListData.DataEntity.PageDataEntity getItem(int position) {
        return mData != null ? mData.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row without a tag has no cached views, so it is inflated afresh like a
        // missing row.
        if (convertView == null || convertView.getTag() == null) {
            holder = new ViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.item_shop, null);
            holder.assignViews(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A reused row still holds the previous shop's values; they are cleared so a field this
        // shop lacks shows empty.
        holder.tvConcern.setText("");
        holder.tvShopName.setText("");
        holder.tvRating.setText("");
        holder.tvAddress.setText("");
        holder.tvDistance.setText("");
        holder.tvDiscount.setText("");
        holder.ratingBar.setRating(0);
        if (!StringUtils.isEmpty(mData.get(position).getFavor_num()))
            holder.tvConcern.setText("关注 " + mData.get(position).getFavor_num());
        // Picasso shows the placeholder while loading and again if the load fails.
        if (!StringUtils.isEmpty(mData.get(position).getImg()))
            Picasso.with(context)
                    .load(mData.get(position).getImg())
                    .error(R.mipmap.placeholder)
                    .placeholder(R.mipmap.placeholder)
                    .into(holder.shopAvatar);
        else {
            // On a reused row, an unfinished load for the previous shop could later draw its image
            // here, so it is cancelled before the placeholder is set.
            Picasso.with(context).cancelRequest(holder.shopAvatar);
            holder.shopAvatar.setImageResource(R.mipmap.placeholder);
        }
        if (!StringUtils.isEmpty(mData.get(position).getDriving_name()))
            holder.tvShopName.setText(mData.get(position).getDriving_name());
        if (!StringUtils.isEmpty(mData.get(position).getAverage_score())) {
            // The score is halved for the bar, e.g. "7" gives 3.5; a non-numeric string makes
            // parseFloat throw NumberFormatException.
            float score = Float.parseFloat(mData.get(position).getAverage_score()) / 2;
            holder.ratingBar.setRating(score);
        }
        if (!StringUtils.isEmpty(mData.get(position).getComment_num()))
            holder.tvRating.setText("(共" + mData.get(position).getComment_num() + "人评论)");
        if (!StringUtils.isEmpty(mData.get(position).getAddress()))
            holder.tvAddress.setText(mData.get(position).getAddress());
        if (!StringUtils.isEmpty(mData.get(position).getDistance())) {
            // The value is divided by 1000 and printed with two decimals, e.g. "1500" gives 1.5
            // and then "1.50km".
            float distance = Float.parseFloat(mData.get(position).getDistance()) / 1000;
            DecimalFormat df = new DecimalFormat("0.00");
            String distanceString = df.format(distance);
            holder.tvDistance.setText(distanceString + "km");
        }
        if (!StringUtils.isEmpty(mData.get(position).getActivity()))
            holder.tvDiscount.setText(mData.get(position).getActivity());
        // Both branches set the state, so a reused row never keeps the previous shop's mark; only
        // the exact string "1" selects it.
        if (!StringUtils.isEmpty(mData.get(position).getIs_identity())
                && mData.get(position).getIs_identity().equals("1"))
            holder.verify.setSelected(true);
        else
            holder.verify.setSelected(false);
        return convertView;
    }

    /**
     * Caches one row's views so findViewById runs only once per inflated row.
     */
    class ViewHolder {
        private TextView tvConcern, tvShopName, tvRating, tvAddress, tvDistance, tvDiscount;
        private ImageView shopAvatar, verify;
        private RatingBar ratingBar;

        private void assignViews(View v) {
            tvConcern = (TextView) v.findViewById(R.id.tv_concern);
            tvShopName = (TextView) v.findViewById(R.id.tv_shop_name);
            tvRating = (TextView) v.findViewById(R.id.tv_rating);
            tvAddress = (TextView) v.findViewById(R.id.tv_address);
            tvDistance = (TextView) v.findViewById(R.id.tv_distance);
            tvDiscount = (TextView) v.findViewById(R.id.tv_discount);
            shopAvatar = (ImageView) v.findViewById(R.id.shop_avatar);
            verify = (ImageView) v.findViewById(R.id.iv_verify);
            // Starts unselected, though getView sets the state again on every bind.
            verify.setSelected(false);
            ratingBar = (RatingBar) v.findViewById(R.id.rb_pinglun);
        }
    }
}
