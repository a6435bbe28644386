/*
 * Shows the signed-in user's own evaluations: name and avatar from APPPreferenceUtil, the total
 * count from the server, and a paged pull-to-refresh list filled through
 * MyEvaluatePresenter.getMyEvaluate. Without a stored user id, the screen shows a toast and
 * finishes before any request. Paging uses pageNo and maxPages as the shop list does. requestPages
 * sends the current page, and success replaces the rows on page 1 or appends them otherwise, then
 * advances pageNo. Once pageNo passes the max_page from the first page, pull-up only stops the
 * spinner.
 */
package drarevia.me.akaka.ui.usercenter.my_evaluate;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import drarevia.me.akaka.R;
import drarevia.me.akaka.base.BaseMvpActivity;
import drarevia.me.akaka.base.adapter.BarberViewPagerAdapter;
import drarevia.me.akaka.base.adapter.MyEvaluateAdapter;
import drarevia.me.akaka.bean.BarberListData;
import drarevia.me.akaka.bean.MyEvaluateData;
import drarevia.me.akaka.bean.PageBean;
import drarevia.me.akaka.ui.main.MainView;
import drarevia.me.akaka.utils.APPPreferenceUtil;
import drarevia.me.akaka.utils.StringUtils;
import drarevia.me.akaka.utils.ToastUtil;
import drarevia.me.akaka.widget.RoundedImageView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class MyEvaluateActivity extends BaseMvpActivity<MyEvaluateView,
        MyEvaluatePresenter> implements MyEvaluateView, MainView, PullToRefreshBase.OnRefreshListener2, Handler.Callback {

    private TextView mTitle;//标题
    private RoundedImageView mAvatar;//头像
    private TextView mTvUserName;//用户名称
    private TextView mTvEvaluateCount;//评论数量
    private PullToRefreshListView mPullToRefreshListView;
    private MyEvaluateAdapter mAdapter;
    private Handler handler;
    private PageBean bean;
    /**
     * Next page to send. It is 0 until the first requestPages turns it into 1, and only success
     * raises it.
     */
    private int pageNo = 0;
    /**
     * Last page number, read from max_page of a page-1 reply; 0 until then.
     */
    private int maxPages = 0;
    /**
     * Message what codes read by handleMessage.
     */
    private static final int LOADDATA = 0;
    private static final int REFRESHFINISH = 1;
    private MyEvaluateData.DataEntity mData;
    private ViewPager mViewPager;
    private PagerAdapter mViewPagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreateView(R.layout.activity_myevaluate);
    }

    @Override
    public MyEvaluatePresenter initPresenter() {
        return new MyEvaluatePresenter();
    }

    @Override
    protected void findWidgets() {
        mTitle = findView(R.id.tv_common_title);
        mAvatar = findView(R.id.me_avater);
        mTvUserName = findView(R.id.tv_username);
        mTvEvaluateCount = findView(R.id.tv_evaluate_count);
        // The adapter starts with no rows; success supplies them.
        mAdapter = new MyEvaluateAdapter(null, mContext);
        mPullToRefreshListView = findView(R.id.pull_refresh_list_view);
        mPullToRefreshListView.setAdapter(mAdapter);
        // BOTH lets the list be pulled down to reload and pulled up for more.
        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullToRefreshListView.setOnRefreshListener(this);
        // Blank labels and a null drawable strip text and icon from the header (true, false) and
        // footer (false, true).
        mPullToRefreshListView.getLoadingLayoutProxy().setLoadingDrawable(null);
        mPullToRefreshListView.getLoadingLayoutProxy(true, false).setPullLabel("");
        mPullToRefreshListView.getLoadingLayoutProxy(true, false).setRefreshingLabel("");
        mPullToRefreshListView.getLoadingLayoutProxy(true, false).setReleaseLabel("");

        mPullToRefreshListView.getLoadingLayoutProxy(false, true).setPullLabel("");
        mPullToRefreshListView.getLoadingLayoutProxy(false, true).setRefreshingLabel("");
        mPullToRefreshListView.getLoadingLayoutProxy(false, true).setReleaseLabel("");
        mViewPager = findView(R.id.view_pager);
        // Messages sent to this Handler are delivered to handleMessage below.
        handler = new Handler(this);
    }

    @Override
    protected void initComponent() {
        mTitle.setText("我的评价");
        // An empty user id ends the screen here, so requestPages is never called and pageNo stays
        // 0.
        if (StringUtils.isEmpty(APPPreferenceUtil.getInstance().getUserId())) {
            ToastUtil.showToast(mContext, "用户id为空,请登录后查看!");
            finish();
        } else {
            mTvUserName.setText(APPPreferenceUtil.getInstance().getUserName());
            // The avatar is loaded only when a URL is stored; if loading fails, Picasso shows
            // user_placeholder.
            if (!StringUtils.isEmpty(APPPreferenceUtil.getInstance().getUserAvatar())) {
                Picasso.with(mContext).load(APPPreferenceUtil.getInstance().getUserAvatar())
                        .error(R.mipmap.user_placeholder).into(mAvatar);
            }
            requestPages();
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
    }

    @Override
    public void showLoading() {
        showDialog("正在请求服务器...");
    }

    @Override
    public void hideLoading() {
        closeDialog();
    }

    @Override
    public void showErrorMessage(String message) {
        // Falls back to a fixed text when the server sends no message.
        if (!StringUtils.isEmpty(message)) {
            ToastUtil.showToast(mContext, message);
        } else
            ToastUtil.showToast(mContext, "返回信息错误!");
    }


    @Override
    public void success(MyEvaluateData.DataEntity data) {
        mPullToRefreshListView.onRefreshComplete();
        // pageNo 1 means either the first load or a pull-down. In both cases maxPages is reset
        // from this reply and the rows are replaced.
        if (pageNo == 1) {
            // Throws NumberFormatException unless max_page is a decimal integer string.
            maxPages = Integer.parseInt(data.getMax_page());
            if (mData != null && mData.getPage_data() != null) {
                mData.getPage_data().clear();
                mData.getPage_data().addAll(data.getPage_data());
            } else {
                mData = data;
            }
        } else {
            // Appending depends on mData, which a page-1 success has set before pageNo can exceed
            // 1.
            mData.getPage_data().addAll(data.getPage_data());
        }
        // An empty total leaves the count already shown unchanged.
        if (!StringUtils.isEmpty(mData.getTotal())) {
            mTvEvaluateCount.setText(mData.getTotal());
        }
        // Example: with max_page 2, pageNo is 2 after page 1 and 3 after page 2, so the next
        // pull-up sends nothing.
        pageNo++;
        mAdapter.setData(mData.getPage_data());
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void failure() {
        mPullToRefreshListView.onRefreshComplete();
        // Redraws the rows already held. pageNo is unchanged, so the next pull retries the same
        // page.
        mAdapter.notifyDataSetChanged();
        ToastUtil.showToast(mContext, getString(R.string.failure));
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        pageNo = 1;
        requestPages();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Once pageNo passes maxPages no request is made. The stop is posted to the Handler, so
        // onRefreshComplete runs after this callback has returned.
        if (maxPages < pageNo) {
            Message msg = new Message();
            msg.what = REFRESHFINISH;
            handler.sendMessage(msg);
        } else
            requestPages();

    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case LOADDATA:
                requestPages();
                break;
            case REFRESHFINISH:
                mPullToRefreshListView.onRefreshComplete();
                break;
            default:
                break;
        }
        // Returning false also lets the Handler's own handleMessage run.
        return false;
    }

    public void requestPages() {
        // Sends nothing when pageNo is above maxPages, for example pageNo 1 with maxPages 0.
        if (maxPages >= pageNo) {
            if (bean == null) {
                if (pageNo == 0)
                    pageNo = 1;
                // Unlike the shop list, no id is set on this bean; only page_no changes between
                // calls.
                bean = new PageBean(pageNo + "");
            } else {
                bean.setPage_no(pageNo + "");
            }
            presenter.getMyEvaluate(bean);
        }
    }

    @Override
    public void hiddenViewPager() {
        // Hiding the pager and dropping its adapter leaves only the list in view.
        mViewPagerAdapter = null;
        mViewPager.setVisibility(View.GONE);
    }

    @Override
    public void initViewPager(List<BarberListData.DataEntity.PageDataEntity.ImagesDataEntity> data, int imgPos) {
        // Each call builds a fresh adapter and opens the pager on imgPos.
        mViewPagerAdapter = new BarberViewPagerAdapter(data, mContext);
        mViewPager.setAdapter(mViewPagerAdapter);
        mViewPager.setCurrentItem(imgPos);
        mViewPager.setVisibility(View.VISIBLE);
    }
}
