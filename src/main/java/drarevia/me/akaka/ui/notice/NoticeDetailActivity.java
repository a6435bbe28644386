/*
 * Shows one notice passed in by the list screen: its header, its body and a three-column grid of
 * its images. getIntentData reads the serialized NoticeBean and the type from the extras.
 * initComponent then fills the header by type (1 inbox, 2 outbox) and copies each image's original
 * URL into mDataList, which the image holder binds by position. Tapping an image opens the pager
 * at that index, and tapping the send-to row opens the receiver list only for sent notices.
 */
package drarevia.me.akaka.ui.notice;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import drarevia.me.akaka.R;
import drarevia.me.akaka.base.BaseListActivity;
import drarevia.me.akaka.bean.Image;
import drarevia.me.akaka.bean.NoticeBean;
import drarevia.me.akaka.ui.album.ImagePagerActivity;
import drarevia.me.akaka.utils.DateUtils;
import drarevia.me.akaka.widget.recycle.BasePullViewHolder;
import drarevia.me.akaka.widget.recycle.PullRecycler;
import drarevia.me.akaka.widget.recycle.layoutmanager.ILayoutManager;
import drarevia.me.akaka.widget.recycle.layoutmanager.MyGridLayoutManager;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class NoticeDetailActivity extends  BaseListActivity<String> implements View.OnClickListener {

    private TextView title,time,receiver_count;
    private TextView content;
    private TextView common_title;
    private RelativeLayout rl_send_to;
    /**
     * Set only by getIntentData. The launching intent must carry "noticeBean", since initComponent
     * reads this field with no null check.
     */
    private NoticeBean noticeBean;
    private ArrayList<Image> images;
    private String[] imageUrls;
    private int type;//1 收件箱/2 发件箱

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here so that initComponent can append the image URLs to it.
        mDataList = new ArrayList<>();
        onCreateView(R.layout.activity_notice_detail);
    }

    @Override
    protected void findWidgets() {
        super.findWidgets();
        common_title=findView(R.id.tv_common_title);
        title=findView(R.id.tv_notice_title);
        time=findView(R.id.tv_notice_time);
        content=findView(R.id.tv_notice_content);
        receiver_count=findView(R.id.tv_receiver_count);
        rl_send_to=findView(R.id.rl_send_to);
    }

    @Override
    protected void initComponent() {
        super.initComponent();
        rl_send_to.setOnClickListener(this);
        common_title.setText(getString(R.string.detail));
        // With no images the grid is hidden. Otherwise paging and pull-to-refresh are turned off,
        // because the whole image list arrives with the notice.
        if (noticeBean.getImages().size()>0){
            recycler.setVisibility(View.VISIBLE);
            recycler.enableLoadMore(false);
            recycler.enablePullToRefresh(false);
            recycler.addItemDecoration(null);
        }else {
            recycler.setVisibility(View.GONE);
        }

        // Inbox (1) shows a "from sender" title, puts the short date in the receiver-count row and
        // hides the full time. Outbox (2) shows the title, the full time and the receiver count.
        // Any other type leaves these three views as the layout set them.
        if (type ==1){
            time.setVisibility(View.GONE);
            title.setText(String.format(getString(R.string.from_name),noticeBean.getSender()));
            receiver_count.setText(DateUtils.formatDate(noticeBean.getDt()));
        }else if (type ==2){
            title.setText(noticeBean.getTitle());
            time.setVisibility(View.VISIBLE);
            receiver_count.setText(String.format(getString(R.string.receiver_count),noticeBean.getReceiverCount()));
        }

        // Runs for every type, so the time text is filled in even while the view is hidden.
        time.setText(DateUtils.formatDataTime(noticeBean.getDt()));
        content.setText(noticeBean.getContent());
        images = noticeBean.getImages();

        // Only the original URLs go into mDataList, in image order, so a grid position equals an
        // index into getImages().
        ArrayList<String> origns = new ArrayList<>();
        for (int i = 0; i < images.size(); i++) {
            origns.add(images.get(i).getOriginal());
        }
        mDataList.addAll(origns);
    }

    @Override
    protected void getIntentData() {
        Bundle bundle = getIntent().getExtras();
        // type is read only together with the bean. Without the bean it stays 0, and neither
        // header branch runs.
        if (bundle!=null&&bundle.containsKey("noticeBean")){
            noticeBean= (NoticeBean) bundle.getSerializable("noticeBean");
            type = bundle.getInt("type");
        }

    }

    @Override
    public PullRecycler getRecycler() {
        return findView(R.id.pr_notice_images);
    }

    @Override
    protected ILayoutManager getLayoutManager() {
        return new MyGridLayoutManager(mContext,3);
    }

    @Override
    protected BasePullViewHolder getViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_image,parent,false);
        return new ImageViewHolder(view);
    }

    @Override
    public void onRefresh(int action) {

    }

    @Override
    public void onClick(View v) {
        // Received notices (type 1) ignore the tap.
        if (type==2){
            Intent i= new Intent(mContext,MsgReceiversActivity.class);
            startActivity(i);
        }
    }

    private class ImageViewHolder extends BasePullViewHolder {

        private  ImageView imageView;
        public ImageViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.iv_image_detail);
        }

        @Override
        public void onBindViewHolder(int position) {
            // Loads the original URL, the same string that the pager later receives as the thumb.
            Picasso.with(mContext).load(mDataList.get(position)).into(imageView);


        }

        @Override
        public void onItemClick(View view, int position) {

            // The list is built in the same order as mDataList, so position selects the tapped
            // image in the pager, which loads each image's thumb: here its original URL.
            ArrayList<Image> images = noticeBean.getImages();
            // Builds a fresh Image list from the bean rather than from mDataList, putting each
            // original URL into the thumb field.
            int size = images.size();
            ArrayList<Image> imageUrls = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                Image image = new Image();
                image.setThumb(images.get(i).getOriginal());
                imageUrls.add(image);
            }
            Bundle mBundle  = new Bundle();
            mBundle.putParcelableArrayList("imageUrls",imageUrls);
            // The pager opens at the tapped index. For example, tapping the third cell gives
            // imageIndex 2.
            mBundle.putInt("imageIndex",position);
            Intent intent = new Intent(mContext, ImagePagerActivity.class);
            intent.putExtras(mBundle);
            startActivity(intent);

        }
    }

}
