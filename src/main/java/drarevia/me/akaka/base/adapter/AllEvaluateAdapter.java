/*
 * Feeds a ListView of reviews, with row 0 drawn from a header layout that adds the overall score
 * and comment count above the first review. Other rows reuse tagged item views through ViewHolder.
 * Each row fills avatar, name, time, text and up to four images, clearing old values first because
 * rows are recycled. Tapping an image copies that review's images into BarberListData image
 * entries and passes them with the tapped index to the MainView's initViewPager. The constructor
 * needs a Context that also implements MainView.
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
import drarevia.me.akaka.widget.RoundedImageView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class AllEvaluateAdapter extends BaseAdapter {
    /**
     * May be null; getCount then returns 0 and getItem returns null.
     */
    private List<MyEvaluateData.DataEntity.PageDataEntity> mData;
    /**
     * Holder of the row currently being bound; reassigned on every getView call.
     */
    private ViewHolder holder;
    private Context context;
    private LayoutInflater mLayoutInflater;
    /**
     * Single holder reused for the header row and rebound to each freshly inflated header view.
     */
    private ViewHolder hHolder;
    private MainView mainView;

    public AllEvaluateAdapter(List<MyEvaluateData.DataEntity.PageDataEntity> mData, Context context) {
        this.mData = mData;
        this.context = context;
        // Throws ClassCastException at construction if the context does not implement MainView.
        mainView= (MainView) context;
        mLayoutInflater = LayoutInflater.from(context);
        hHolder = new ViewHolder();
    }

    /**
     * Only swaps the list reference; the caller must still notify the ListView to redraw.
     */
    public void setData(List<MyEvaluateData.DataEntity.PageDataEntity> mData) {
        this.mData = mData;
    }

    /**
     * Stays 0 until setScore is called, and the header leaves its score views untouched while it
     * is 0.
     */
    private float score;

    public void setScore(float score) {
        this.score = score;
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
        // The header is inflated anew on every call and never tagged, so when the ListView hands
        // it back for another row, the last branch inflates a normal item instead of reusing it.
        if (position == 0) {
            holder = hHolder;
            convertView = mLayoutInflater.inflate(R.layout.item_allevaluate_header, null);
            holder.assignViews1(convertView);
            if (score > 0) {
                holder.mTvScore.setText(score + "分");
                // The rating is half the score: a score of 8 shows "8.0分" and a rating of 4.0.
                holder.mRbPinlun.setRating(score / 2);
            }
            if (!StringUtils.isEmpty(mData.get(position).getComment_num())) {
                // The total comment count is read from the first entry.
                holder.mTvCount.setText("(共" + mData.get(position).getComment_num() + "人评论)");
            }
        } else if (convertView != null && convertView.getTag() != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            holder = new ViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.item_allevaluate, null);
            holder.assignViews(convertView);
            convertView.setTag(holder);
        }
        if (!StringUtils.isEmpty(mData.get(position).getUser_avatar())) {
            // The avatar path is appended to a fixed host prefix; a failed load shows the default
            // user icon.
            Picasso.with(context).load("http://images.example" + mData.get(position).getUser_avatar()).error(R.mipmap.icon_user).into(holder.mAvatar);
        } else {
            // Cancelling first stops an earlier load for this recycled ImageView from replacing
            // the default icon.
            Picasso.with(context).cancelRequest(holder.mAvatar);
            holder.mAvatar.setImageResource(R.mipmap.icon_user);
        }
        // A reused row still holds the previous review's texts, so a missing field shows empty.
        holder.mTvUserName.setText("");
        holder.mTvTime.setText("");
        holder.mTvContent.setText("");

        if (!StringUtils.isEmpty(mData.get(position).getUser_name())) {
            holder.mTvUserName.setText(mData.get(position).getUser_name());
        }
        if (!StringUtils.isEmpty(mData.get(position).getCreate_time())) {
            // create_time holds seconds, so it is multiplied by 1000 to get milliseconds, e.g.
            // "120" becomes 120000; non-numeric text makes parseLong throw NumberFormatException.
            Long time = Long.parseLong(mData.get(position).getCreate_time()) * 1000L;
            holder.mTvTime.setText(Api.convert2String(time,"yyyy年MM月dd日 HH:mm"));
        }
        if (!StringUtils.isEmpty(mData.get(position).getContent())) {
            holder.mTvContent.setText(mData.get(position).getContent());
        }
        // Clears the image area left by a recycled row: the container is hidden and each slot is
        // made INVISIBLE, so it keeps its space.
        holder.mLlImgs.setVisibility(View.GONE);
        for (ImageView image : holder.mImgs) {
            image.setVisibility(View.INVISIBLE);
        }
        if (mData.get(position).getImgs() != null && mData.get(position).getImgs().size() > 0) {

            int imgSize = mData.get(position).getImgs().size();
            // Image i is loaded into slot i, so slot order follows the order of the review's
            // images.
            for (int i = 0; i < imgSize; i++) {
                if (!StringUtils.isEmpty(mData.get(position).getImgs().get(i).getImage_path())) {
                    Picasso.with(context).load(mData.get(position).getImgs().get(i).getImage_path()).error(R.mipmap.placeholder).into(holder.mImgs.get(i));
                    // A slot becomes visible only when its path is non-empty, but it still gets a
                    // click listener.
                    holder.mImgs.get(i).setVisibility(View.VISIBLE);
                }
                final int finalI = i;
                // The listener reads mData when tapped, through the captured position, so it
                // copies whatever list the adapter holds at that moment.
                holder.mImgs.get(i).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int size = mData.get(position).getImgs().size();
                        // Converted into BarberListData image entries because that is the list
                        // type initViewPager takes here.
                        List<BarberListData.DataEntity.PageDataEntity.ImagesDataEntity> data=new ArrayList<>();
                        data.clear();
                        for (int j = 0; j < size; j++) {
                            BarberListData.DataEntity.PageDataEntity.ImagesDataEntity tmp=new BarberListData.DataEntity.PageDataEntity.ImagesDataEntity();
                            tmp.setImage_path(mData.get(position).getImgs().get(j).getImage_path());
                            tmp.setImage_alt(mData.get(position).getImgs().get(j).getImage_alt());
                            data.add(tmp);
                        }
                        // finalI tells the pager which image to open first.
                        mainView.initViewPager(data, finalI);
                    }
                });
                // The container reappears once the review has at least one image.
                holder.mLlImgs.setVisibility(View.VISIBLE);
            }

        }
        return convertView;
    }

    /**
     * Caches one row's views; item rows store it as the view tag, and the header uses the shared
     * hHolder.
     */
    class ViewHolder {
        private TextView mTvUserName;
        private TextView mTvTime;
        private TextView mTvContent;
        private RoundedImageView mAvatar;
        private RatingBar mRbPinlun;
        private LinearLayout mLlImgs;
        private ImageView mImage1;
        private ImageView mImage2;
        private ImageView mImage3;
        private ImageView mImage4;
        /**
         * The four image views in layout order, so an image's index picks its slot.
         */
        private List<ImageView> mImgs;
        private TextView mTvScore;
        private TextView mTvCount;

        public void assignViews(View view) {
            mTvUserName = (TextView) view.findViewById(R.id.tv_name_pinglun);
            mTvTime = (TextView) view.findViewById(R.id.tv_time_pinglun);
            mTvContent = (TextView) view.findViewById(R.id.tv_pinglun_content);
            mAvatar = (RoundedImageView) view.findViewById(R.id.me_avater);
            mLlImgs = (LinearLayout) view.findViewById(R.id.ll_imgs);
            mImage1 = (ImageView) view.findViewById(R.id.iv_pinglun1);
            mImage2 = (ImageView) view.findViewById(R.id.iv_pinglun2);
            mImage3 = (ImageView) view.findViewById(R.id.iv_pinglun3);
            mImage4 = (ImageView) view.findViewById(R.id.iv_pinglun4);
            mImgs = new ArrayList<>();
            mImgs.add(mImage1);
            mImgs.add(mImage2);
            mImgs.add(mImage3);
            mImgs.add(mImage4);
        }

        /**
         * Binds the header-only views and then the review views, since the header layout also
         * shows the first review.
         */
        public void assignViews1(View view) {
            mRbPinlun = (RatingBar) view.findViewById(R.id.rb_pinglun);
            mTvScore = (TextView) view.findViewById(R.id.tv_score);
            mTvCount = (TextView) view.findViewById(R.id.tv_count_pinglun);
            assignViews(view);
        }
    }

}
