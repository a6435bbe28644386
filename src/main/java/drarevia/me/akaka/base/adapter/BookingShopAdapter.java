/*
 * Binds a shop's service products to selectable rows, each showing a title, a struck-through
 * in-store price and an online price. Only one row at a time is marked selected: setPos stores its
 * index, and getView sets the root layout's selected state by comparing each position with it.
 */
package drarevia.me.akaka.base.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import drarevia.me.akaka.R;
import drarevia.me.akaka.bean.ShopDetailData;
import drarevia.me.akaka.utils.StringUtils;

import java.util.List;

public class BookingShopAdapter extends BaseAdapter {

    private List<ShopDetailData.DataEntity.InfoDataEntity.ProductDataEntity> mData;
    private LayoutInflater mLayoutInflater;
    private ViewHolder holder;
    private Context context;
    /**
     * Index of the selected row. It starts at 0, so the first product is selected until setPos is
     * called.
     */
    private int pos = 0;

    public BookingShopAdapter(List<ShopDetailData.DataEntity.InfoDataEntity.ProductDataEntity> mData, Context context) {
        this.mData = mData;
        this.context = context;
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * Negative indexes are ignored and the previous selection is kept. The change only appears
     * once rows are drawn again.
     */
    public void setPos(int position) {
        if (position >= 0) {
            this.pos = position;
        }
    }

    @Override
    public int getCount() {
        return mData != null ? mData.size() : 0;
    }

    @Override
    public ShopDetailData.DataEntity.InfoDataEntity.ProductDataEntity getItem(int position) {
        return mData != null ? mData.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.item_booking, null);
            holder.assignViews(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The selected state is set both ways on every bind, because a recycled row may still
        // carry the previous row's state. A selector on the root can style it from this state.
        if (position == pos) {
            holder.llRoot.setSelected(true);
        } else {
            holder.llRoot.setSelected(false);
        }

        if (!StringUtils.isEmpty(mData.get(position).getProduct_title())) {
            holder.tvService.setText(mData.get(position).getProduct_title());
        }
        if (!StringUtils.isEmpty(mData.get(position).getLocal_price())) {
            // Prices are shown as received after a fixed label, with no number formatting.
            holder.tvShopPrice.setText("门店价格:" + mData.get(position).getLocal_price());
        }
        if (!StringUtils.isEmpty(mData.get(position).getNolocal_price())) {
            holder.tvOnlinePrice.setText("线上价格:" + mData.get(position).getNolocal_price());
        }
        return convertView;
    }

    class ViewHolder {

        private LinearLayout llRoot;
        private TextView tvService;
        private TextView tvShopPrice;
        private TextView tvOnlinePrice;

        private void assignViews(View view) {
            llRoot = (LinearLayout) view.findViewById(R.id.ll_root);
            tvService = (TextView) view.findViewById(R.id.tv_service);
            tvShopPrice = (TextView) view.findViewById(R.id.tv_shop_price);
            // The strike-through is set on the paint once per inflated row. Recycled rows keep it,
            // so getView never needs to set it again.
            tvShopPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            tvOnlinePrice = (TextView) view.findViewById(R.id.tv_online_price);
        }
    }
}
