/*
 * Binds barber entries to list rows. Position 0 is always drawn from a separate header layout, and
 * the other positions use recycled item rows. For each row, getView clears the texts, fills in the
 * shop name, avatar and barber name, then shows up to three work thumbnails and a count line.
 * Tapping a thumbnail passes the barber's whole image list and the tapped index to initViewPager
 * on the hosting screen, so the context given to the constructor must be a MainActivity. The
 * single holder field is overwritten on every call and is only read within that call.
 */
package drarevia.me.akaka.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import drarevia.me.akaka.R;
import drarevia.me.akaka.bean.BarberListData;
import drarevia.me.akaka.ui.main.MainActivity;
import drarevia.me.akaka.ui.main.MainView;
import drarevia.me.akaka.utils.StringUtils;
import drarevia.me.akaka.widget.RoundedImageView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * Explain：理发师列表Adapter
 */
public class BarberAdapter extends BaseAdapter {

    /**
     * Backing list. A null list gives zero rows through getCount and a null item through getItem.
     */
    private List<BarberListData.DataEntity.PageDataEntity> mData;
    private LayoutInflater mLayoutInflater;
    /**
     * Holder of the row being bound right now. It is reassigned at the start of each getView call,
     * so it keeps no state from one row to the next.
     */
    private ViewHolder holder;
    private Context context;
    private MainView mainView;
    /**
     * One holder shared by every header draw. The header view never gets a tag, so this holder is
     * rebound to a freshly inflated view each time position 0 is drawn.
     */
    private ViewHolder hHolder;

    public BarberAdapter(List<BarberListData.DataEntity.PageDataEntity> mData, Context context) {
        this.mData = mData;
        this.context = context;
        // This cast ties the adapter to MainActivity. Any other context throws ClassCastException
        // here, when the adapter is built, not later on a click.
        this.mainView = (MainActivity) context;
        this.mLayoutInflater = LayoutInflater.from(context);
        this.hHolder = new ViewHolder();
    }


    @Override
    public int getCount() {
        return mData != null ? mData.size() : 0;
    }

    @Override
    public BarberListData.DataEntity.PageDataEntity getItem(int position) {
        return mData != null ? mData.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Position 0 always inflates a new header view instead of reusing convertView, because a
        // recycled view may be an ordinary item row with a different layout.
        if (position == 0) {
            holder = hHolder;
            convertView = mLayoutInflater.inflate(R.layout.item_barber_header, null);
            holder.assignViews(convertView);
        } else if (convertView == null || convertView.getTag() == null) {
            holder = new ViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.item_barber, null);
            holder.assignViews(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A reused row still holds the previous barber's texts, so a missing field shows empty.
        holder.mTvShopName.setText("");
        holder.mTvBarberName.setText("");
        holder.mTvFans.setText("");
        //店铺名称
        if (!StringUtils.isEmpty(mData.get(position).getDriving_name())) {
            holder.mTvShopName.setText(mData.get(position).getDriving_name());
        }
        //理发师头像
        if (!StringUtils.isEmpty(mData.get(position).getTraining_avatar())) {
            Picasso.with(context)
                    .load("http://salon-app.example" + mData.get(position).getTraining_avatar())
                    .error(R.mipmap.user_placeholder)
                    .into(holder.mBarberAvatar);
        } else {
            // Cancelling any pending load stops an earlier barber's avatar from arriving later and
            // covering the placeholder on this recycled row.
            Picasso.with(context).cancelRequest(holder.mBarberAvatar);
            holder.mBarberAvatar.setImageResource(R.mipmap.user_placeholder);
        }
        //理发师姓名
        if (!StringUtils.isEmpty(mData.get(position).getTraining_name())) {
            holder.mTvBarberName.setText(mData.get(position).getTraining_name());
        }
        // All three thumbnails are hidden first, so slots beyond this barber's image count stay
        // empty. INVISIBLE keeps their space, so the row height does not change.
        for (RoundedImageView image : holder.mImages) {
            image.setVisibility(View.INVISIBLE);
        }
        //作品展示
        if (!StringUtils.isEmpty(mData.get(position).getImg_num())) {
            // The fans count is appended only when present. For example, img_num 12 and favor_num
            // 30 give "作品展示 12 / 粉丝 30", and img_num 12 alone gives "作品展示 12".
            if (!StringUtils.isEmpty(mData.get(position).getFavor_num())) {
                holder.mTvFans.setText("作品展示 " + mData.get(position).getImg_num() + " / 粉丝 " + mData.get(position).getFavor_num());
            } else {
                holder.mTvFans.setText("作品展示 " + mData.get(position).getImg_num());
            }
            //作品图片
            if (mData.get(position).getImgs() != null && mData.get(position).getImgs().size() > 0) {
                // The row has three image views, so at most three images are shown. Five images
                // give a size of 3, and two images give a size of 2.
                final int size = mData.get(position).getImgs().size() <= 3 ? mData.get(position).getImgs().size() : 3;
                for (int i = 0; i < size; i++) {
                    if (!StringUtils.isEmpty(mData.get(position).getImgs().get(i).getImage_path())) {
                        Picasso.with(context)
                                .load(mData.get(position).getImgs().get(i).getImage_path())
                                .error(R.mipmap.placeholder)
                                .into(holder.mImages.get(i));
                        holder.mImages.get(i).setVisibility(View.VISIBLE);
                    }
                    // Each slot gets a listener that opens the viewer on the full image list,
                    // starting at that slot's index. Because position is final, the listener reads
                    // the entry at that position when it is clicked.
                    switch (i) {
                        case 0:
                            holder.mImages.get(0).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mainView.initViewPager(mData.get(position).getImgs(), 0);
                                }
                            });
                            break;
                        case 1:
                            holder.mImages.get(1).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mainView.initViewPager(mData.get(position).getImgs(), 1);
                                }
                            });
                            break;
                        case 2:
                            holder.mImages.get(2).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mainView.initViewPager(mData.get(position).getImgs(), 2);
                                }
                            });
                            break;
                    }
                }
            }
        }

        return convertView;

    }

    /**
     * Caches the row's child views so a recycled row is not searched with findViewById again.
     */
    class ViewHolder {
        private TextView mTvShopName;
        private TextView mTvBarberName;
        private TextView mTvFans;
        private RoundedImageView mBarberAvatar;
        private RoundedImageView mImage1;
        private RoundedImageView mImage2;
        private RoundedImageView mImage3;
        private List<RoundedImageView> mImages;

        private void assignViews(View view) {
            mTvShopName = (TextView) view.findViewById(R.id.tv_shop_name);
            mTvBarberName = (TextView) view.findViewById(R.id.tv_barber_name);
            mTvFans = (TextView) view.findViewById(R.id.tv_fans);
            mBarberAvatar = (RoundedImageView) view.findViewById(R.id.barber_avater);
            mImage1 = (RoundedImageView) view.findViewById(R.id.image1);
            mImage2 = (RoundedImageView) view.findViewById(R.id.image2);
            mImage3 = (RoundedImageView) view.findViewById(R.id.image3);
            // The list order matches thumbnail index 0 to 2, which is how getView addresses the
            // slots and picks the viewer's start index.
            mImages = new ArrayList<>();
            mImages.add(mImage1);
            mImages.add(mImage2);
            mImages.add(mImage3);
        }
    }
}
