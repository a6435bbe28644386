/*
 * Shows notice receivers as a four-column grid of round avatars with names. initComponent fills
 * mDataList with 18 identical ReceiverInfo entries. The base list activity then takes the recycler
 * from getRecycler, lays it out with getLayoutManager and asks getViewHolder for each cell, and
 * each holder binds its cell by position from mDataList. Refresh and item taps do nothing here.
 */
package drarevia.me.akaka.ui.notice;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import drarevia.me.akaka.R;
import drarevia.me.akaka.base.BaseListActivity;
import drarevia.me.akaka.bean.ReceiverInfo;
import drarevia.me.akaka.ui.album.CircleTransform;
import drarevia.me.akaka.widget.recycle.BasePullViewHolder;
import drarevia.me.akaka.widget.recycle.PullRecycler;
import drarevia.me.akaka.widget.recycle.layoutmanager.ILayoutManager;
import drarevia.me.akaka.widget.recycle.layoutmanager.MyGridLayoutManager;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 *
 * 通知接收人
 */
public class MsgReceiversActivity  extends BaseListActivity<ReceiverInfo> {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreateView(R.layout.activity_msg_receivers);
    }

    @Override
    protected void findWidgets() {
        super.findWidgets();

    }

    @Override
    protected void initComponent() {
        super.initComponent();
        // Reuses any list that already exists, so the entries below are appended to it rather than
        // replacing it.
        if (mDataList ==null){
            mDataList = new ArrayList<>();
        }
        // Each pass adds a new ReceiverInfo object, but all 18 carry the same name and avatar URL.
        for (int i = 0; i < 18; i++) {
            ReceiverInfo receiverInfo = new ReceiverInfo();
            receiverInfo.setUserName("王小红");
            receiverInfo.setUserThumb("http://www.hua.com/flower_picture/baihehua/images/l02b.jpg");
            mDataList.add(receiverInfo);

        }

    }

    @Override
    protected void getIntentData() {

    }

    @Override
    public PullRecycler getRecycler() {
        // Stores the view in the inherited recycler field as well as returning it, so later code
        // can use either.
        recycler=findView(R.id.recyclerView_receivers);
        return recycler;
    }

    @Override
    protected ILayoutManager getLayoutManager() {
        // Four columns, so the 18 entries fill four full rows plus a fifth row of two.
        return new MyGridLayoutManager(mContext,4);
    }

    @Override
    protected BasePullViewHolder getViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_receivers,parent,false);
        return new ReceiverViewHolder(view);
    }

    @Override
    public void onRefresh(int action) {

    }

    private class ReceiverViewHolder extends BasePullViewHolder {

        private ImageView icon;
        private TextView name;

        public ReceiverViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.iv_receiver_icon);
            name = (TextView) itemView.findViewById(R.id.tv_receiver_name);
        }

        @Override
        public void onBindViewHolder(int position) {
            // position indexes mDataList directly, so the adapter's item count must match the
            // list's size.
            ReceiverInfo receiverInfo = mDataList.get(position);
            name.setText("王小红");
            // Picasso loads the avatar asynchronously and CircleTransform crops it to a circle.
            // The name set on the next line replaces the text set above.
            Picasso.with(mContext).load(receiverInfo.getUserThumb()).transform(new CircleTransform()).into(icon);
            name.setText(receiverInfo.getUserName());

        }

        @Override
        public void onItemClick(View view, int position) {

        }
    }

}
