/*
 * One tab of the notice list, either received or sent notices, chosen by the type argument. A
 * pull-down or a load-more reaches onRefresh, which clears the list on action 1 and asks
 * NoticePresenter for 20 notices of this type. The presenter reports back through the NoticeView
 * callbacks, either appending items or ending the refresh on failure. Each row shows the date,
 * title, body, an image marker and an unread dot. A tap marks the notice read and opens
 * NoticeDetailActivity with the bean and the type.
 */
package drarevia.me.akaka.ui.notice;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import drarevia.me.akaka.R;
import drarevia.me.akaka.base.BaseListFragment;
import drarevia.me.akaka.bean.Image;
import drarevia.me.akaka.bean.NoticeBean;
import drarevia.me.akaka.utils.DateUtils;
import drarevia.me.akaka.utils.ToastUtil;
import drarevia.me.akaka.widget.recycle.BasePullViewHolder;
import drarevia.me.akaka.widget.recycle.PullRecycler;

import java.util.ArrayList;
import java.util.List;

public class NoticeItemsFragment extends BaseListFragment<NoticeBean,NoticeView,NoticePresenter> implements NoticeView{

    /**
     * Argument key. newInstance writes it and onCreate reads it, so the fragment must be created
     * through newInstance, or getArguments() has no value for it.
     */
    public static final String ARGS_TYPE="args_type";
    /**
     * 1 for received notices, 2 for sent ones. The same value is forwarded to the detail screen.
     */
    private int  mType;
    private String url;
    /**
     * Sent as the request's dt. No line here assigns it, so every request passes 0.
     */
    private long dt;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mType = getArguments().getInt(ARGS_TYPE);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_notices,container,false);
    }

    @Override
    public NoticePresenter initPresenter() {
        return new NoticePresenter();
    }

    @Override
    public PullRecycler getRecycler(){
        return findView(R.id.notice_pullRecycler);
    }

    @Override
    protected void initComponent() {
        // Starts the first load through the refresh path rather than calling the presenter
        // directly.
        recycler.setRefreshing();

    }


    @Override
    protected BasePullViewHolder getViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.item_notice,parent,false);
        return new NoticeViewHolder(view);
    }

    public static  NoticeItemsFragment newInstance(int type){
        Bundle args = new Bundle();
        args.putInt(ARGS_TYPE,type);

        NoticeItemsFragment fragment = new NoticeItemsFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onRefresh(int action) {
        // Created on demand, since onRefresh may be the first code to touch the list.
        if (mDataList==null){
            mDataList = new ArrayList<>();
        }
        // Action 1 replaces the list. Any other action keeps it, and addListItem appends the new
        // page.
        if (action == 1){
            mDataList.clear();
        }
        // The page size is fixed at 20, and mType selects received or sent notices.
        presenter.requestData(dt, action,mType,20);
    }

    @Override
    public void addListItem(List<NoticeBean> data) {
        // Appends with no de-duplication, so a page that arrives twice shows twice.
        mDataList.addAll(data);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setBean(NoticeBean data) {

    }

    @Override
    public void flashDate() {
        // The presenter calls this after a failed request. It ends the refresh spinner and shows
        // the list as it stands: emptied by a pull-down, kept by a load-more.
        adapter.notifyDataSetChanged();
        recycler.onRefreshCompleted();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showErrorMessage(String errorMessage) {
        ToastUtil.showToast(mContext,errorMessage);

    }

    private class NoticeViewHolder extends BasePullViewHolder{

        private TextView dt;
        private TextView title,content;
        private ImageView icon;
        private ImageView red;
        public NoticeViewHolder(View itemView) {
            super(itemView);
            dt= (TextView) itemView.findViewById(R.id.notice_time);
            title =(TextView) itemView.findViewById(R.id.notice_title);
            content =(TextView) itemView.findViewById(R.id.notice_content);
            icon =(ImageView) itemView.findViewById(R.id.iv_notice_icon);
            red =(ImageView) itemView.findViewById(R.id.notice_red);

        }

        @Override
        public void onBindViewHolder(int position) {
            NoticeBean noticeBean = mDataList.get(position);
            dt.setText(DateUtils.formatDate(noticeBean.getDt()));
            title.setText(noticeBean.getTitle());
            content.setText(noticeBean.getContent());
            // The icon appears only on notices that carry at least one image.
            if (noticeBean.getImages().size()>0){
                icon.setVisibility(View.VISIBLE);
            }else {
                icon.setVisibility(View.GONE);
            }

            // Received notices replace the title set above with a "from sender" line. Sent notices
            // keep the title.
            if (mType==1){
                title.setText(String.format(getString(R.string.from_name),noticeBean.getSender()));
            }else if (mType==2){

                title.setText(noticeBean.getTitle());
            }
            // Only isRead 1 hides the dot. Any other value, including 0, shows it.
            if (noticeBean.getIsRead()==1){ //已读
                red.setVisibility(View.GONE);
            }else { //未读
                red.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onItemClick(View view, int position) {
            NoticeBean noticeBean = mDataList.get(position);
            // Marks the notice read in memory before it is serialized, so the detail screen gets
            // the updated bean. The row's dot changes only when the list next rebinds.
            if (noticeBean.getIsRead()==0){//未读
                noticeBean.setIsRead(1);
            }
            Bundle bundle = new Bundle();
            bundle.putSerializable("noticeBean",noticeBean);
            bundle.putInt("type",mType);
            Intent i= new Intent(getActivity(),NoticeDetailActivity.class);
            i.putExtras(bundle);
            startActivity(i);

        }
    }

    /**
     * This builds three identical notices with six images each.
     */
    public void getFalseData(){
        // mDataList must already exist. Each pass adds a new NoticeBean with its own six-image
        // list.
        for (int i = 0; i < 3; i++) {
            NoticeBean noticeBean = new NoticeBean();
            noticeBean.setContent("我园将于2016年5月6日举行运动会,请家长届时积极参与,踊跃报名参加!");
            noticeBean.setDt(12010200);
            noticeBean.setTitle("发给:陈可家长");
            noticeBean.setSender("刘晓华老师");
            noticeBean.setReceiverCount(10);
            ArrayList<Image> images = new ArrayList<>();
            Image imageOne = new Image();
            imageOne.setOriginal("http://www.hua.com/flower_picture/baihehua/images/l02b.jpg");
            images.add(imageOne);
            Image imageTwo = new Image();
            imageTwo.setOriginal("http://www.hua.com/flower_picture/baihehua/images/l01b.jpg");
            images.add(imageTwo);
            Image imageThree = new Image();
            imageThree.setOriginal("http://www.hua.com/flower_picture/baihehua/images/l03b.jpg");
            images.add(imageThree);
            Image imageFour = new Image();
            imageFour.setOriginal("http://www.hua.com/flower_picture/baihehua/images/l04b.jpg");
            images.add(imageFour);
            Image imageFive = new Image();
            imageFive.setOriginal("http://www.hua.com/flower_picture/baihehua/images/l05b.jpg");
            images.add(imageFive);
            Image imageSix = new Image();
            imageSix.setOriginal("http://www.hua.com/flower_picture/baihehua/images/l06b.jpg");
            images.add(imageSix);
            noticeBean.setImages(images);
            mDataList.add(noticeBean);
        }
    }
}
