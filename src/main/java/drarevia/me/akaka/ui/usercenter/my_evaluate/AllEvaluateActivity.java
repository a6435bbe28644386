/*
 * Shows a paged, pull-to-refresh list of one shop's evaluations, using the shop id and a score
 * passed in the launching Intent. Requests go through MyEvaluatePresenter.getShopEvaluate, which
 * answers with success or failure. pageNo and maxPages are the paging state shared by
 * requestPages, success and the pull handlers. Pull-down starts again at page 1, and pull-up asks
 * for the next page until pageNo passes the max_page the first page reported; after that it only
 * stops the spinner through the Handler. An image ViewPager can also be shown at a given position
 * or hidden.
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
import drarevia.me.akaka.base.adapter.AllEvaluateAdapter;
import drarevia.me.akaka.base.adapter.BarberViewPagerAdapter;
import drarevia.me.akaka.bean.BarberListData;
import drarevia.me.akaka.bean.MyEvaluateData;
import drarevia.me.akaka.bean.PageBean;
import drarevia.me.akaka.ui.main.MainView;
import drarevia.me.akaka.utils.StringUtils;
import drarevia.me.akaka.utils.ToastUtil;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

public class AllEvaluateActivity extends BaseMvpActivity<MyEvaluateView,
        MyEvaluatePresenter> implements MyEvaluateView, MainView, View.OnClickListener, PullToRefreshBase.OnRefreshListener2, Handler.Callback {
    public static final String TAG = "AllEvaluateFragment";
    private PullToRefreshListView mPullToRefreshListView;
    private AllEvaluateAdapter mAdapter;
    private Handler handler;
    private PageBean bean;
    /**
     * Page to request next. It starts at 0, which requestPages turns into 1; only success advances
     * it, so after a failure the same page is requested again.
     */
    private int pageNo = 0;
    /**
     * Page count taken from the first page's max_page. While it is 0, the gate in requestPages
     * passes only when pageNo is still 0.
     */
    private int maxPages = 0;
    /**
     * Message what codes handled in handleMessage.
     */
    private static final int LOADDATA = 0;
    private static final int REFRESHFINISH = 1;
    private MyEvaluateData.DataEntity mData;
    private TextView mTitle;
    private ViewPager mViewPager;
    private PagerAdapter mViewPagerAdapter;
    private String shopId;
    /**
     * Rating from the Intent, 0 if absent, handed to the adapter on every successful load.
     */
    private float score = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreateView(R.layout.activity_allevaluate);
    }

    @Override
    public MyEvaluatePresenter initPresenter() {
        return new MyEvaluatePresenter();
    }

    @Override
    protected void findWidgets() {
        // A missing shopId extra leaves shopId null, and that value is still put on every request.
        score = getIntent().getFloatExtra("score", 0);
        shopId = getIntent().getStringExtra("shopId");
        mTitle = findView(R.id.tv_common_title);
        mPullToRefreshListView = findView(R.id.pull_refresh_list_view);
        mAdapter = new AllEvaluateAdapter(null, mContext);
        mPullToRefreshListView.setAdapter(mAdapter);
        // BOTH turns on pull-down (onPullDownToRefresh) and pull-up (onPullUpToRefresh).
        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullToRefreshListView.setOnRefreshListener(this);
        // Empty labels and no drawable leave the loading header (true, false) and footer (false,
        // true) without text or icon.
        mPullToRefreshListView.getLoadingLayoutProxy().setLoadingDrawable(null);
        mPullToRefreshListView.getLoadingLayoutProxy(true, false).setPullLabel("");
        mPullToRefreshListView.getLoadingLayoutProxy(true, false).setRefreshingLabel("");
        mPullToRefreshListView.getLoadingLayoutProxy(true, false).setReleaseLabel("");

        mPullToRefreshListView.getLoadingLayoutProxy(false, true).setPullLabel("");
        mPullToRefreshListView.getLoadingLayoutProxy(false, true).setRefreshingLabel("");
        mPullToRefreshListView.getLoadingLayoutProxy(false, true).setReleaseLabel("");
        mViewPager = findView(R.id.view_pager);
        // Messages sent here come back to handleMessage on the thread that created the Handler.
        handler = new Handler(this);
    }

    @Override
    protected void initComponent() {
        mTitle.setText("评价");
        // First load: with pageNo and maxPages both 0, the gate in requestPages passes and page 1
        // is requested.
        requestPages();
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
        // An empty server message is replaced by a generic one.
        if (!StringUtils.isEmpty(message)) {
            ToastUtil.showToast(mContext, message);
        } else
            ToastUtil.showToast(mContext, "返回信息错误!");
    }


    @Override
    public void success(MyEvaluateData.DataEntity data) {
        // The spinner is stopped first, for page 1 and later pages alike.
        mPullToRefreshListView.onRefreshComplete();
        if (pageNo == 1) {
            // max_page must be a decimal integer string, or parseInt throws NumberFormatException.
            maxPages = Integer.parseInt(data.getMax_page());
            // On a pull-down the existing list is emptied and refilled in place, so the old rows
            // stay visible until the reply arrives.
            if (mData != null && mData.getPage_data() != null) {
                mData.getPage_data().clear();
                mData.getPage_data().addAll(data.getPage_data());
            } else {
                mData = data;
            }
        } else {
            // mData is set by this point, because pageNo only rises above 1 after a page-1
            // success.
            mData.getPage_data().addAll(data.getPage_data());
        }
        // Example with max_page 3: after pages 1, 2 and 3 load, pageNo becomes 2, 3 and then 4.
        pageNo++;
        mAdapter.setData(mData.getPage_data());
        mAdapter.setScore(score);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void failure() {
        // pageNo is left alone, so the next pull asks for the same page.
        mPullToRefreshListView.onRefreshComplete();
        ToastUtil.showToast(mContext, "返回数据有误,请检查网络!");
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void hiddenViewPager() {
        // Dropping the adapter and hiding the pager returns the screen to the plain list.
        mViewPagerAdapter = null;
        mViewPager.setVisibility(View.GONE);
    }

    @Override
    public void initViewPager(List<BarberListData.DataEntity.PageDataEntity.ImagesDataEntity> data, int imgPos) {
        // A new adapter is built each time, and setCurrentItem opens the pager on the image at
        // imgPos.
        mViewPagerAdapter = new BarberViewPagerAdapter(data, mContext);
        mViewPager.setAdapter(mViewPagerAdapter);
        mViewPager.setCurrentItem(imgPos);
        mViewPager.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        pageNo = 1;
        requestPages();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // With max_page 3 and pageNo 4 every page is loaded, so no request is sent. The stop is
        // posted through the Handler, so onRefreshComplete runs after this callback returns.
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
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }

    public void requestPages() {
        // No request is sent when pageNo is past maxPages.
        if (maxPages >= pageNo) {
            // The PageBean is built once and then reused, with id and page_no rewritten on each
            // call.
            if (bean == null) {
                if (pageNo == 0)
                    pageNo = 1;
                bean = new PageBean(pageNo + "");
                bean.setId(shopId);
            } else {
                bean.setId(shopId);
                bean.setPage_no(pageNo + "");
            }
            presenter.getShopEvaluate(bean);
        }
    }
}
