/*
 * Shows a paged list of barbers near the device: a location fix is taken first, then pages of
 * results are fetched through BarberPresenter and added to a pull-to-refresh list. The location
 * listener stores longitude and latitude in BaiduLocationOption's static fields and posts LOADDATA
 * to a Handler, whose handleMessage calls requestPages. Pulling down starts again at page 1.
 * Pulling up asks for the next page until pageNum passes maxPages, which success reads from the
 * first page's response. Tapping a row turns that barber into JSON and opens the detail screen
 * with it.
 */
package drarevia.me.akaka.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import drarevia.me.akaka.R;
import drarevia.me.akaka.base.BaseFragment;
import drarevia.me.akaka.base.adapter.BarberAdapter;
import drarevia.me.akaka.base.kgApplication;
import drarevia.me.akaka.bean.BarberListBean;
import drarevia.me.akaka.bean.BarberListData;
import drarevia.me.akaka.ui.barber.BarberDetail.BarberDetailActivity;
import drarevia.me.akaka.utils.Api;
import drarevia.me.akaka.utils.BaiduLocationOption;
import drarevia.me.akaka.utils.StringUtils;
import drarevia.me.akaka.utils.ToastUtil;

import com.alibaba.fastjson.JSON;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 理发师Fragment
 */
public class BarberFragment extends BaseFragment implements BarberView, PullToRefreshBase.OnRefreshListener2<ListView>, AdapterView.OnItemClickListener, AdapterView.OnItemSelectedListener, Handler.Callback {
    public final static String TAG = "BarberFragment";

    /**
     * Message codes for handleMessage: LOADDATA sends a request, and REFRESHFINISH closes the
     * pull-up spinner with the end-of-list labels.
     */
    private final static int LOADDATA = 0;
    private final static int REFRESHFINISH = 1;

    private ImageView mBack;
    private TextView mTitle;

    /**
     * Backing list shared with mAdapter; it is changed in place, so the adapter must be notified
     * after each change.
     */
    private List<BarberListData.DataEntity.PageDataEntity> mData;
    private BarberAdapter mAdapter;
    private PullToRefreshListView mPullToRefreshListView;

    private BarberPresenter presenter;
    /**
     * Request object built on the first request and then reused, with all four fields overwritten
     * on each later request.
     */
    private BarberListBean bean;

    /**
     * Paging state: pageNum is the next page to request and maxPages is the count the server
     * reported with page 1. Because maxPages starts at 1, only page 1 can be requested until a
     * response says otherwise.
     */
    private int mPageSize = 5;
    private int pageNum = 1;
    private int maxPages = 1;

    private Handler handler;

    public LocationClient mLocationClient = null;

    public BDLocationListener mBDLocationListener = new MyLocationListener();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated here with no parent and kept in mView, which onCreateView returns
        // unchanged.
        mView = LayoutInflater.from(mContext).inflate(R.layout.fragment_barber, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return mView;
    }

    @Override
    protected void findWidgets() {
        mTitle = findView(R.id.tv_common_title);
        mBack = findView(R.id.image_back);

        mData = new ArrayList<>();

        mAdapter = new BarberAdapter(mData, mContext);
        mPullToRefreshListView = findView(R.id.pull_refresh_list_view);

        //设置PullRefreshListView
        mPullToRefreshListView.setAdapter(mAdapter);
        // BOTH enables the pull-down gesture (reload from page 1) and the pull-up gesture (next
        // page).
        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullToRefreshListView.setOnRefreshListener(this);
        mPullToRefreshListView.setOnItemClickListener(this);

        // These labels go to the start loading layout; the end layout's labels are set in
        // onPullDownToRefresh and handleMessage.
        mPullToRefreshListView.getLoadingLayoutProxy(true, false).setPullLabel(getString(R.string.up_to_load));
        mPullToRefreshListView.getLoadingLayoutProxy(true, false).setRefreshingLabel(getString(R.string.loading));
        mPullToRefreshListView.getLoadingLayoutProxy(true, false).setReleaseLabel(getString(R.string.release_to_load));

        //百度地图定位
        mLocationClient = new LocationClient(kgApplication.getInstance());

        //注册定位监听器
        mLocationClient.registerLocationListener(mBDLocationListener);

        // The listener is registered and the options are set before initComponent calls start, so
        // the first fix reaches MyLocationListener.
        mLocationClient.setLocOption(BaiduLocationOption.newInstance());

        presenter = new BarberPresenter();
        presenter.attach(this);

        // Handler(this) binds to the creating thread's Looper and passes messages to
        // handleMessage, so a location callback runs requestPages on that thread.
        handler = new Handler(this);
    }

    @Override
    protected void initComponent() {
        mTitle.setText("理发师");
        mBack.setVisibility(View.INVISIBLE);

        // Loading starts only after a location fix arrives; nothing is requested here directly.
        mLocationClient.start();
    }

    @Override
    protected void initListener() {
        super.initListener();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
        // Resetting pageNum to 1 makes success replace the list and read max_page again. The end
        // labels are restored because REFRESHFINISH may have replaced them.
        pageNum = 1;
        mPullToRefreshListView.getLoadingLayoutProxy(false, true)
                .setPullLabel(getString(R.string.pull_to_load));
        mPullToRefreshListView.getLoadingLayoutProxy(false, true)
                .setRefreshingLabel(getString(R.string.loading));
        mPullToRefreshListView.getLoadingLayoutProxy(false, true)
                .setReleaseLabel(getString(R.string.release_to_load));

        requestPages();

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
        // Example: with max_page 3 and pages 1 to 3 loaded, pageNum is 4, so the gesture only
        // finishes with the bottom labels and sends no request.
        if (maxPages < pageNum) {
            Message msg = new Message();
            msg.what = REFRESHFINISH;

            handler.sendMessage(msg);
        } else {
            requestPages();
        }
    }

    @Override
    public void success(BarberListData.DataEntity data) {
        // Called with the data of a response whose errcode is 0; the spinner is closed before the
        // list changes.
        mPullToRefreshListView.onRefreshComplete();
        if (pageNum == 1) {
            // max_page arrives as a string and is parsed here; a non-numeric value throws
            // NumberFormatException.
            maxPages = Integer.parseInt(data.getMax_page());
            mData.clear();
            mData.addAll(data.getPage_data());
        } else {
            mData.addAll(data.getPage_data());

        }

        // pageNum advances only on success, so a page the server refused is asked for again on the
        // next pull-up.
        pageNum++;

        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void failure() {
        mPullToRefreshListView.onRefreshComplete();
        // A transport failure empties the whole list, including pages already shown, so paging
        // starts again at page 1. onResume then restarts location because the list is empty.
        mData.clear();
        pageNum = 1;
        mAdapter.notifyDataSetChanged();
        ToastUtil.showToast(mContext, "返回数据有误,请检查网络!");
    }

    @Override
    public void hiddenViewPager() {

    }

    @Override
    public void showLoading() {
        showDialog(mContext, "正在请求服务器...");
    }

    @Override
    public void hideLoading() {
        closeDialog();
    }

    @Override
    public void showErrorMessage(String message) {
        // Used for server-reported errors (non-zero errcode). The list and pageNum are left as
        // they are, so the same page is requested on the next pull.
        mPullToRefreshListView.onRefreshComplete();
        if (!StringUtils.isEmpty(message)) {
            ToastUtil.showToast(mContext, message);
        } else {
            ToastUtil.showToast(mContext, "返回信息错误!");
        }
    }

    @Override
    public void initViewPager(int dataPos, int imgPos) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Row positions run one ahead of mData: position 0 is skipped, and position 1 opens
        // mData.get(0).
        position = position - 1;
        if (position >= 0) {
            Intent intent = new Intent(mContext, BarberDetailActivity.class);
            // The entry is passed to BarberDetailActivity as a fastjson string under the "data"
            // extra.
            String data = JSON.toJSONString(mData.get(position));
            intent.putExtra("data", data);
            startActivity(intent);
        }

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        ToastUtil.showToast(mContext, position + "");
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case LOADDATA:
                requestPages();
                break;
            case REFRESHFINISH:
                mPullToRefreshListView.getLoadingLayoutProxy(false, true)
                        .setPullLabel(getString(R.string.bottom_pull));
                mPullToRefreshListView.getLoadingLayoutProxy(false, true)
                        .setRefreshingLabel(getString(R.string.bottom_pull));
                mPullToRefreshListView.getLoadingLayoutProxy(false, true)
                        .setReleaseLabel(getString(R.string.bottom_pull));

                mPullToRefreshListView.onRefreshComplete();
                break;
            default:
                break;
        }
        // Returning false lets the Handler also run its own handleMessage after this callback.
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();


        // A new fix, and the reload it triggers, happens only while the list is empty; returning
        // to a filled list keeps the data already shown.
        if (mData == null || mData.size() <= 0)
        mLocationClient.start();

    }

    @Override
    public void onPause() {
        super.onPause();
        // Stopping here keeps location updates from arriving while the fragment is paused;
        // onResume decides whether to restart.
        if (mLocationClient.isStarted()) {
            mLocationClient.stop();
        }
    }

    /**
     * 网络请求函数
     */
    public void requestPages() {
        // Guard shared by both callers: nothing is sent once pageNum is past maxPages.
        if (maxPages < pageNum) {
            return;
        } else {
            if (bean == null) {
                // Coordinates come from BaiduLocationOption's static fields, which
                // MyLocationListener fills before posting LOADDATA; every number goes into the
                // bean as a string.
                bean = new BarberListBean(mPageSize + "", String.valueOf(BaiduLocationOption.lng), String.valueOf(BaiduLocationOption.lat), pageNum + "");
            } else {
                bean.setLat(String.valueOf(BaiduLocationOption.lat));
                bean.setLng(String.valueOf(BaiduLocationOption.lng));
                bean.setPage_no("" + pageNum);
                bean.setPage_size("" + mPageSize);
            }
            presenter.doResponseBarberList(bean);
        }
    }

    /**
     * 百度地图定位监听器
     */
    class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // Fixes that arrive while mContext is null are ignored.
            if (mContext != null) {
                String address = bdLocation.getAddrStr();
                // A fix with no address text only shows a toast and leaves the client running, so
                // later fixes still arrive. The first fix with an address stops the client and
                // starts loading.
                if (Api.isNullOrEmpty(address)) {
                    address = "null";
                    Api.toastMsg(mContext, "当前位置：" + address);
                } else {
                    BaiduLocationOption.lng = bdLocation.getLongitude();
                    BaiduLocationOption.lat = bdLocation.getLatitude();
                    mLocationClient.stop();
                    Message msg = new Message();
                    msg.what = LOADDATA;
                    handler.sendMessage(msg);
                }
            }
        }
    }

}
