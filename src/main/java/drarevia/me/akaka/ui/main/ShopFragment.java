/*
 * Shows a paged list of shops from the server, sorted by one of three tabs, with pull-down reload
 * and pull-up paging. The first load waits for a location fix: MyLocationListener stores longitude
 * and latitude in BaiduLocationOption's static fields, stops the client and posts LOADDATA, and
 * handleMessage then calls requestPages. requestPages fills a single reused ShopListBean and
 * passes it to ShopPresenter, which reports back through success, failure or showErrorMessage.
 * pageNum and maxPages are the shared paging state across the tab, pull and callback methods.
 * Tapping a row opens the detail screen for a result, and the returned "concern" value changes
 * that row's favour count.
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
import drarevia.me.akaka.base.adapter.ShopAdapter;
import drarevia.me.akaka.base.kgApplication;
import drarevia.me.akaka.bean.ShopListBean;
import drarevia.me.akaka.bean.ShopListData;
import drarevia.me.akaka.ui.Shop.ShopDetail.ShopDetailActivity;
import drarevia.me.akaka.utils.Api;
import drarevia.me.akaka.utils.BaiduLocationOption;
import drarevia.me.akaka.utils.Constants;
import drarevia.me.akaka.utils.StringUtils;
import drarevia.me.akaka.utils.ToastUtil;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 理发店Fragment
 *
 */
public class ShopFragment extends BaseFragment implements ShopView,View.OnClickListener,
        PullToRefreshBase.OnRefreshListener2<ListView>, AdapterView.OnItemClickListener,AdapterView.OnItemSelectedListener, Handler.Callback {
    public static final String TAG = "ShopFragment";
    private ShopPresenter presenter;
    private ImageView mBack;
    private TextView mTitle,mTvNear,mTvPopular,mTvNewest;
    private int mNearbyType = 1;  //1、附近的，2、人气，3、最新推荐


    /**
     * 数据
     */
    private List<ShopListData.DataEntity.PageDataEntity> mData;
    private ShopAdapter mAdapter;
    /**
     * Created on the first request and then rewritten field by field for every later one.
     */
    private ShopListBean bean;
    /**
     * Next page to request, starting at 1; success advances it and a reset to 1 makes the next
     * success replace the list.
     */
    private int pageNum = 1;
    /**
     * Starts at 1 so the first request passes the check in requestPages; page 1's max_page then
     * replaces it.
     */
    private int maxPages = 1;

    private PullToRefreshListView mPullToRefreshListView;

    // 百度定位
    public LocationClient mLocationClient = null;
    /**
     * Created with the fragment and registered with mLocationClient in findWidgets.
     */
    public BDLocationListener mBDLocationListener = new MyLocationListener();

    /**
     * Message codes posted to handler and dispatched in handleMessage.
     */
    private static final int LOADDATA = 0;
    private static final int REFRESHFINISH = 1;

    private Handler handler;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated once without a parent; onCreateView returns this same view.
        mView = LayoutInflater.from(mContext).inflate(R.layout.fragment_shop, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return mView;
    }

    @Override
    protected void findWidgets() {
        mTitle = findView(R.id.tv_common_title);
        mBack = findView(R.id.image_back);
        // 附近的
        mTvNear = findView(R.id.near_for_me);
        // 人气
        mTvPopular = findView(R.id.popular);
        // 最新推荐
        mTvNewest = findView(R.id.newest_recommend);

        mData = new ArrayList<>();
        mAdapter = new ShopAdapter(mData,mContext);
        mPullToRefreshListView = findView(R.id.pull_refresh_list_view);
        mPullToRefreshListView.setAdapter(mAdapter);
        // BOTH enables the pull-down and pull-up callbacks below.
        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullToRefreshListView.setOnRefreshListener(this);
        mPullToRefreshListView.setOnItemClickListener(this);

        // set pull label
        mPullToRefreshListView.getLoadingLayoutProxy(true, false).setPullLabel(getString(R.string.up_to_load));
        mPullToRefreshListView.getLoadingLayoutProxy(true, false).setRefreshingLabel(getString(R.string.loading));
        mPullToRefreshListView.getLoadingLayoutProxy(true, false).setReleaseLabel(getString(R.string.release_to_load));

        // 定位
        mLocationClient = new LocationClient(kgApplication.getInstance());     //声明LocationClient类
        mLocationClient.registerLocationListener(mBDLocationListener);    //注册监听函数
        mLocationClient.setLocOption(BaiduLocationOption.newInstance());

        presenter = new ShopPresenter();
        // Attaching this fragment makes it the view that receives the presenter's callbacks.
        presenter.attach(this);

        // Uses this fragment as the callback, so messages run handleMessage on the looper of the
        // thread that built the handler.
        handler = new Handler(this);
    }

    @Override
    protected void initComponent() {
        mTitle.setText("理发店");
        mBack.setVisibility(View.INVISIBLE);
        // 附近的店 被选中
        mTvNear.setSelected(true);
        mTvNear.setTextColor(getResources().getColor(R.color.white));

        // 发起定位
        mLocationClient.start();
    }

    @Override
    protected void initListener() {
        super.initListener();

        mTvNear.setOnClickListener(this);
        mTvPopular.setOnClickListener(this);
        mTvNewest.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each tab resets paging so the next success replaces the list and rereads max_page;
        // tapping the tab that is already selected sends nothing.
        if (v == mTvNear) {
            if (mNearbyType != 1) {
                mNearbyType = 1;
                pageNum = 1;
                maxPages = 1;
                mTvNear.setSelected(true);
                mTvPopular.setSelected(false);
                mTvNewest.setSelected(false);
                mTvNear.setTextColor(getResources().getColor(R.color.white));
                mTvPopular.setTextColor(getResources().getColor(R.color.nomal_font_color));
                mTvNewest.setTextColor(getResources().getColor(R.color.nomal_font_color));
                requestPages();
            }
        } else if (v == mTvPopular) {
            if (mNearbyType != 2) {
                mNearbyType = 2;
                pageNum = 1;
                maxPages = 1;
                mTvNear.setSelected(false);
                mTvPopular.setSelected(true);
                mTvNewest.setSelected(false);
                mTvNear.setTextColor(getResources().getColor(R.color.nomal_font_color));
                mTvPopular.setTextColor(getResources().getColor(R.color.white));
                mTvNewest.setTextColor(getResources().getColor(R.color.nomal_font_color));
                requestPages();
            }
        } else if (v == mTvNewest) {
            if (mNearbyType != 3) {
                mNearbyType = 3;
                pageNum = 1;
                maxPages = 1;
                mTvNear.setSelected(false);
                mTvPopular.setSelected(false);
                mTvNewest.setSelected(true);
                mTvNear.setTextColor(getResources().getColor(R.color.nomal_font_color));
                mTvPopular.setTextColor(getResources().getColor(R.color.nomal_font_color));
                mTvNewest.setTextColor(getResources().getColor(R.color.white));
                requestPages();
            }
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Back to page 1, so the reply replaces the list instead of appending to it; maxPages is
        // kept, so the guard in requestPages still passes.
        pageNum = 1;

        // set pull label
        mPullToRefreshListView.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.pull_to_load));
        mPullToRefreshListView.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.loading));
        mPullToRefreshListView.getLoadingLayoutProxy(false, true).setReleaseLabel(getString(R.string.release_to_load));

        requestPages();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Once every page has loaded no request is sent. Example: max_page "2" and two successes
        // leave pageNum at 3, so 2 < 3 and only REFRESHFINISH is posted.
        if (maxPages < pageNum) {
            Message msg = new Message();
            msg.what = REFRESHFINISH;
            handler.sendMessage(msg);
        } else {
            requestPages();
        }
    }


    @Override
    public void success(ShopListData.DataEntity data) {
        // Ends the pull indicator for page 1 and later pages alike.
        mPullToRefreshListView.onRefreshComplete();
        // Only page 1 sets maxPages and replaces the list; later pages append after the rows
        // already shown.
        if (pageNum == 1) {
            maxPages = Integer.parseInt(data.getMax_page());
            mData.clear();
            mData.addAll(data.getPage_data());
        } else {
            mData.addAll(data.getPage_data());
        }
        // Advances only on success, so a page the server refused is requested again on the next
        // pull.
        pageNum++;
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void failure() {
        mPullToRefreshListView.onRefreshComplete();
        // Any failure empties the whole list, including pages already shown, so paging starts
        // again at page 1.
        mData.clear();
        pageNum = 1;
        mAdapter.notifyDataSetChanged();
        ToastUtil.showToast(mContext,"返回数据有误,请检查网络!");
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
        // Reached when the server replies with a nonzero errcode; unlike failure, the list and
        // pageNum stay as they are.
        mPullToRefreshListView.onRefreshComplete();
        if (!StringUtils.isEmpty(message)) {
            ToastUtil.showToast(mContext,message);
        } else {
            ToastUtil.showToast(mContext,"返回信息错误!");
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Row 0 is treated as a header ahead of the data, so data row i is at position i + 1 and
        // position 0 is ignored.
        if(position-1>=0){
            // Remembered so onActivityResult updates the same row after the detail screen closes.
            tmpPosition = position-1;
            Intent intent = new Intent(mContext, ShopDetailActivity.class);
            intent.putExtra("shopId",mData.get(position - 1).getId());
            intent.putExtra("shopAvatar",mData.get(position - 1).getImg());
            intent.putExtra("shopName",mData.get(position - 1).getDriving_name());
            intent.putExtra("shopAddr",mData.get(position - 1).getAddress());
            intent.putExtra("shopDistance",mData.get(position - 1).getDistance());
            startActivityForResult(intent, Constants.REQUEST_CODE_SHOPDETAIL);
        }
    }

    private int tmpPosition = 0;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case Constants.REQUEST_CODE_SHOPDETAIL:
                // Only result code 1 with a non-empty "concern" changes the row. "1" adds one to
                // favor_num and any other value subtracts one; favor_num "5" becomes "6" or "4"
                // and is stored back as text.
                if (resultCode == 1 && !StringUtils.isEmpty(data.getStringExtra("concern"))) {
                    int count = 0;
                    if (data.getStringExtra("concern").equals("1")) {
                        count = Integer.parseInt(mData.get(tmpPosition).getFavor_num()) + 1;
                    } else {
                        count = Integer.parseInt(mData.get(tmpPosition).getFavor_num()) - 1;
                    }
                    mData.get(tmpPosition).setFavor_num("" + count);
                    mAdapter.notifyDataSetChanged();
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        ToastUtil.showToast(mContext,position+"");
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    // 百度定位回调
    class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {

                // Fixes that arrive while mContext is null are ignored.
                if (mContext != null) {
                    String address = location.getAddrStr();
                    // With no address only a toast is shown; the client keeps running, so a later
                    // fix can still start the load.
                    if(Api.isNullOrEmpty(address)) {
                        Api.toastMsg(mContext,"当前位置：null");
                    } else {
                        // requestPages reads these static fields when it fills the request.
                        BaiduLocationOption.lng = location.getLongitude();
                        BaiduLocationOption.lat = location.getLatitude();
                        // Stopping after the first usable fix means one LOADDATA per start of the
                        // client.
                        mLocationClient.stop();

                        // requestPages runs from handleMessage on the handler's looper rather than
                        // inside this callback.
                        Message msg = new Message();
                        msg.what = LOADDATA;
                        handler.sendMessage(msg);
                    }
                }
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case LOADDATA:
                requestPages();
                break;
            case REFRESHFINISH:
                // set pull label
                mPullToRefreshListView.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.bottom_pull));
                mPullToRefreshListView.getLoadingLayoutProxy(false, true).setRefreshingLabel(getString(R.string.bottom_pull));
                mPullToRefreshListView.getLoadingLayoutProxy(false, true).setReleaseLabel(getString(R.string.bottom_pull));

                mPullToRefreshListView.onRefreshComplete();
                break;
        }
        // False lets the Handler's own handleMessage run as well, which does nothing for a plain
        // Handler.
        return false;
    }
    @Override
    public void onResume() {
        super.onResume();
        // Location, and with it the first load, restarts only while the list is empty, so
        // returning to a filled list does not reload it.
        if (mData == null || mData.size() <= 0) {
            mLocationClient.start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The client may already have stopped itself after a usable fix, hence the check.
        if (mLocationClient.isStarted()) {
            mLocationClient.stop();
        }
    }

    public void requestPages() {
        // 数据未加载完毕
        if (maxPages >= pageNum) {
            if (bean == null) {
                // Coordinates are sent as the text form of the doubles; before any fix they are
                // whatever BaiduLocationOption holds.
                bean = new ShopListBean("" + mNearbyType, String.valueOf(BaiduLocationOption.lng), String.valueOf(BaiduLocationOption.lat), "" + pageNum);
            } else {
                bean.setNearby_type("" + mNearbyType);
                bean.setLat(String.valueOf(BaiduLocationOption.lat));
                bean.setLng(String.valueOf(BaiduLocationOption.lng));
                bean.setPage_no("" + pageNum);
            }
            presenter.doResponseShopList(bean);
        }
    }
}
