/*
 * Shows the baby album as a list of date groups that supports pull-to-refresh and load-more.
 * initComponent turns both on and starts in the refreshing state. onRefresh picks a dt cursor and
 * asks AlumbPresenter for a page of ten, and success either replaces or extends mDataList and then
 * notifies the adapter. Each row is an AlumbViewHolder that shares mDataList and mHandler, and
 * delete confirmations from the photo grid reach mHandler as messages. The view callbacks turn
 * loading into a dialog and errors into a toast.
 */
package drarevia.me.akaka.ui.usercenter.Alumb;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import drarevia.me.akaka.R;
import drarevia.me.akaka.base.BaseListMvpActivity;
import drarevia.me.akaka.bean.AlumbBean;
import drarevia.me.akaka.bean.PhotosBean;
import drarevia.me.akaka.utils.ToastUtil;
import drarevia.me.akaka.widget.recycle.BasePullViewHolder;
import drarevia.me.akaka.widget.recycle.PullRecycler;

import java.util.ArrayList;
import java.util.List;

public class KidsAlumbActivity extends BaseListMvpActivity<PhotosBean, AlumbView, AlumbPresenter> implements AlumbView {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set only after the base activity's onCreate has run.
        onCreateView(R.layout.activity_kids_alumb);
    }

    @Override
    public PullRecycler getRecycler() {
        return findView(R.id.alumb_pullRecycler);
    }

    @Override
    public AlumbPresenter initPresenter() {
        return new AlumbPresenter();
    }

    @Override
    protected void findWidgets() {
        super.findWidgets();
        setTitle("宝宝相册");
    }

    @Override
    protected void initComponent() {
        super.initComponent();
        recycler.enableLoadMore(true);
        recycler.enablePullToRefresh(true);
        // Both directions are enabled so refresh and load-more actions both reach onRefresh; the
        // list starts in its refreshing state.
        recycler.setRefreshing();
    }

    @Override
    protected void getIntentData() {

    }

    @Override
    protected BasePullViewHolder getViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_alumb, parent, false);
        // Each holder gets the shared handler for delete messages, and the mDataList reference,
        // which success() refills rather than replaces.
        return new AlumbViewHolder(mContext, view, mHandler, mDataList);
    }

    /**
     * action 1 reloads from dt 0. Any other action uses the last group's dt as the cursor, or dt 0
     * while the list has no group yet. Pages hold 10 entries.
     */
    @Override
    public void onRefresh(int action) {
        // mDataList may still be null on the first call, so it is created before the cursor is
        // read.
        if (mDataList == null) {
            mDataList = new ArrayList<>();
        }
        long dt;
        if (action == 1 || mDataList.isEmpty()) {
            dt = 0;
        } else {
            // Example: with groups whose dts are 500 and 300, a load-more sends dt 300 and a
            // refresh sends 0.
            dt = mDataList.get(mDataList.size() - 1).getDt();

        }
        // action goes to the presenter as pulltype and comes back unchanged in success.
        presenter.requestData(mContext, action, dt, 10);

    }

    @Override
    public void success(int pulltype, List<PhotosBean> bean) {
        // Groups are built per page only, so a date that spans two pages appears as two groups
        // with the same heading.
        if (pulltype == 1) {
            // Refilled in place: the view holders keep this list.
            mDataList.clear();
            mDataList.addAll(bean);
        } else {
            mDataList.addAll(bean);
        }
        // Ends the refresh or load-more indicator before the adapter redraws the rows.
        recycler.onRefreshCompleted();

        adapter.notifyDataSetChanged();

    }

    @Override
    public void delete(int groupposition, int alumbid) {

    }

    @Override
    public void showLoading() {
        showDialog(getResources().getString(R.string.load_ing));
    }

    @Override
    public void hideLoading() {
        closeDialog();
    }

    @Override
    public void showErrorMessage(String message) {
        ToastUtil.showToast(mContext, message);
    }

    /**
     * Same ten entries as the presenter's getFalseData: current time and one shared thumb URL.
     */
    public ArrayList<AlumbBean> getFalseData() {
        ArrayList<AlumbBean> bean = new ArrayList<AlumbBean>();
        for (int i = 0; i < 10; i++) {
            AlumbBean noticeBean = new AlumbBean();
            noticeBean.setDt(System.currentTimeMillis());
            noticeBean.setThumb("http://www.hua.com/flower_picture/baihehua/images/l02b.jpg");
            bean.add(noticeBean);
        }
        return bean;
    }


    /**
     * Created without an explicit Looper, so it runs on the thread that builds the activity.
     * handleMessage hands every message, including the what 1 delete messages from
     * ImageFileAdapter, to the base Handler.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

}
