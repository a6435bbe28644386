/*
 * Binds the user's own reviews to rows showing the shop name, a star rating, the review text, its
 * time and a strip of photo slots. Each bind first clears the row's texts and rating, then fills
 * only the fields that are present. Tapping a photo copies the review's images into the barber
 * list's image type and passes them, with the tapped index, to initViewPager on the hosting
 * screen. For that reason the context must implement MainView.
 */
package drarevia.me.akaka.base.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import drarevia.me.akaka.R;
import drarevia.me.akaka.bean.BarberListData;
import drarevia.me.akaka.bean.MyEvaluateData;
import drarevia.me.akaka.ui.main.MainView;
import drarevia.me.akaka.utils.Api;
import drarevia.me.akaka.utils.StringUtils;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * Explain：我的评价Adapter
 */
public class MyEvaluateAdapter extends BaseAdapter {

    private List<MyEvaluateData.DataEntity.PageDataEntity> mData;
    private LayoutInflater mLayoutInflater;
    /**
     * Holder of the row being bound right now. It is reassigned on each getView call and read only
     * within that call.
     */
    private ViewHolder holder;
    private Context context;
    private MainView mainView;

    public MyEvaluateAdapter(List<MyEvaluateData.DataEntity.PageDataEntity> mData, Context context) {
        this.mData = mData;
        this.context = context;
        this.mLayoutInflater = LayoutInflater.from(context);
        // This cast throws ClassCastException when the adapter is built if the context does not
        // implement MainView.
        this.mainView = (MainView) context;
    }

    /**
     * Only the list reference is replaced. Nothing is redrawn here; the new rows appear once the
     * adapter is notified or the list redraws.
     */
    public void setData(List<MyEvaluateData.DataEntity.PageDataEntity> mData) {
        this.mData = mData;
    }

    @Override
    public int getCount() {
        return mData != null ? mData.size() : 0;
    }

    @Override
    public MyEvaluateData.DataEntity.PageDataEntity getItem(int position) {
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
            convertView = mLayoutInflater.inflate(R.layout.item_myevaluate, null);
            holder.assignViews(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A reused row still holds the previous review's values, so a missing field shows empty.
        holder.mShopName.setText("");
        holder.mRbPinglun.setRating(0);
        holder.mEvaluateContent.setText("");
        holder.mEvaluateTime.setText("");
        //店铺名称
        if (!StringUtils.isEmpty(mData.get(position).getDriving_name())) {
            holder.mShopName.setText(mData.get(position).getDriving_name());
        }

        //店铺评分
        if (!StringUtils.isEmpty(mData.get(position).getScore())) {
            // The score is halved onto the rating bar, so "8" becomes 4.0 stars. A non-numeric
            // score throws NumberFormatException.
            float score = Float.parseFloat(mData.get(position).getScore()) / 2;
            holder.mRbPinglun.setRating(score);
        }

        //评价内容
        if (!StringUtils.isEmpty(mData.get(position).getContent())) {
            holder.mEvaluateContent.setText(mData.get(position).getContent());
        }

        //评价时间
        if (!StringUtils.isEmpty(mData.get(position).getCreate_time())) {
            // The creation time arrives in seconds and is multiplied by 1000 for the millisecond
            // formatter, so "1500000000" becomes 1500000000000. The product is computed as a long,
            // so it does not overflow int.
            Long time = Long.parseLong(mData.get(position).getCreate_time()) * 1000L;
            holder.mEvaluateTime.setText(Api.convert2String(time, "yyyy.MM.dd HH:mm"));
        }
        //评价图片
        holder.mLlImgs.setVisibility(View.GONE);
        for (ImageView image : holder.mImgs) {
            image.setVisibility(View.INVISIBLE);
        }
        if (mData.get(position).getImgs() != null && mData.get(position).getImgs().size() > 0) {
            final int size = mData.get(position).getImgs().size();
            // The same index i picks both the image and its slot, so the i-th image goes into the
            // i-th slot of the holder's list.
            for (int i = 0; i < size; i++) {
                if (!StringUtils.isEmpty(mData.get(position).getImgs().get(i).getImage_path())) {
                    Picasso.with(context)
                            .load(mData.get(position).getImgs().get(i).getImage_path())
                            .into(holder.mImgs.get(i));
                    holder.mImgs.get(i).setVisibility(View.VISIBLE);

                    // The loop index is copied into a final local so the anonymous listener can
                    // capture it as the viewer's start index.
                    final int finalI = i;
                    holder.mImgs.get(i).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //实例化数据源
                            int size1 = mData.get(position).getImgs().size();
                            List<BarberListData.DataEntity.PageDataEntity.ImagesDataEntity> data = new ArrayList<BarberListData.DataEntity.PageDataEntity.ImagesDataEntity>();
                            data.clear();
                            for (int j = 0; j < size1; j++) {
                                // Each path and alt is copied into the barber list's image type,
                                // because initViewPager takes that type, just as BarberAdapter
                                // passes it.
                                BarberListData.DataEntity.PageDataEntity.ImagesDataEntity tmp = new BarberListData.DataEntity.PageDataEntity.ImagesDataEntity();
                                tmp.setImage_path(mData.get(position).getImgs().get(j).getImage_path());
                                tmp.setImage_alt(mData.get(position).getImgs().get(j).getImage_alt());
                                data.add(tmp);
                            }

                            mainView.initViewPager(data, finalI);
                        }
                    });
                }

            }
            // The strip is shown whenever the review has at least one image entry, even if some
            // paths are empty and their slots stay invisible.
            holder.mLlImgs.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    class ViewHolder {

        private TextView mShopName;
        private TextView mEvaluateContent;
        private TextView mEvaluateTime;
        private RatingBar mRbPinglun;
        private ImageView mImg1;
        private ImageView mImg2;
        private ImageView mImg3;
        private ImageView mImg4;
        private List<ImageView> mImgs;
        private LinearLayout mLlImgs;

        private void assignViews(View view) {
            mShopName = (TextView) view.findViewById(R.id.tv_shop_name);
            mEvaluateContent = (TextView) view.findViewById(R.id.tv_evaluate_content);
            mEvaluateTime = (TextView) view.findViewById(R.id.tv_evaluate_time);
            mRbPinglun = (RatingBar) view.findViewById(R.id.rb_pinglun);
            mLlImgs = (LinearLayout) view.findViewById(R.id.ll_imgs);
            mImg1 = (ImageView) view.findViewById(R.id.iv_pinglun1);
            mImg2 = (ImageView) view.findViewById(R.id.iv_pinglun2);
            mImg3 = (ImageView) view.findViewById(R.id.iv_pinglun3);
            mImg4 = (ImageView) view.findViewById(R.id.iv_pinglun4);
            // Slots 1 to 4 map to image index 0 to 3 in getView.
            mImgs = new ArrayList<ImageView>();
            mImgs.add(mImg1);
            mImgs.add(mImg2);
            mImgs.add(mImg3);
            mImgs.add(mImg4);
        }
    }
}
