/*
 * Lists the signed-in user's orders under three tabs: all, unfinished, and finished but not yet
 * reviewed. The presenter loads the full list into mData. changeData then copies the matching
 * orders into mData1, the list the adapter displays, whenever the tab changes or new data arrives.
 * Tapping a row in the unreviewed tab opens the review screen for a result, and returning from any
 * screen started for a result reloads the orders.
 */
package drarevia.me.akaka.ui.usercenter.my_order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import drarevia.me.akaka.R;
import drarevia.me.akaka.base.BaseMvpActivity;
import drarevia.me.akaka.base.adapter.MyOrderAdapter;
import drarevia.me.akaka.bean.MyOrderData;
import drarevia.me.akaka.ui.usercenter.my_order.evaluate.OrderEvaluateActivity;
import drarevia.me.akaka.ui.usercenter.my_order.orderDetail.OrderDetailActivity;
import drarevia.me.akaka.utils.APPPreferenceUtil;
import drarevia.me.akaka.utils.StringUtils;
import drarevia.me.akaka.utils.ToastUtil;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单页面
 */

public class MyOrderActivity extends BaseMvpActivity<MyOrderView, MyOrderPresenter> implements MyOrderView, View.OnClickListener {

    private TextView mTitle,mTvAll,mTvUnuse,mTvNoPinglun;
    private List<TextView> mNavs;
    /**
     * Starts at 1, but initComponent switches it to 0 before any data arrives, so the first load
     * shows all orders.
     */
    private int mType=1;//0=全部 1=未完成 2=未评论
    private ListView mListView;
    private MyOrderAdapter mAdapter;
    /**
     * Full order list from the server; filtering never changes it.
     */
    private List<MyOrderData.DataEntity> mData;
    /**
     * Filtered copy of mData shown by the adapter; it is cleared and refilled in place so the
     * adapter keeps the same list object.
     */
    private List<MyOrderData.DataEntity> mData1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreateView(R.layout.activity_myorder);
    }

    @Override
    public MyOrderPresenter initPresenter() {
        return new MyOrderPresenter();
    }

    @Override
    protected void findWidgets() {
        mTitle =findView(R.id.tv_common_title);
        mTvAll =findView(R.id.tv_all);
        mTvUnuse =findView(R.id.tv_unuse);
        mTvNoPinglun =findView(R.id.tv_no_pinglun);
        mNavs=new ArrayList<>();
        mNavs.add(mTvAll);
        mNavs.add(mTvUnuse);
        mNavs.add(mTvNoPinglun);
        mListView = findView(R.id.list_view);
    }


    @Override
    protected void initComponent() {
        mTitle.setText("我的订单");
        changeUi(0);      //默认第一个

        if (StringUtils.isEmpty(APPPreferenceUtil.getInstance().getUserId())){
            ToastUtil.showToast(mContext,"用户id为空,请登录后查看!");
            finish();
        }else {
            // Created before the request so that success can hand this same list to the adapter.
            mData1 = new ArrayList<>();
            //请求数据
            presenter.getMyOrder();
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        mTvAll.setOnClickListener(this);
        mTvUnuse.setOnClickListener(this);
        mTvNoPinglun.setOnClickListener(this);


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
        if (!StringUtils.isEmpty(message)){
            ToastUtil.showToast(mContext, message);
        }else {
            ToastUtil.showToast(mContext, "返回信息错误!");
        }
    }

    @Override
    public void success(List<MyOrderData.DataEntity> data) {
        if (data==null){
            ToastUtil.showToast(mContext,"没有订单");
        }else {
            mData = data;
            // The adapter is bound to the filtered list, not the full one; changeData then fills
            // it for the current tab.
            mAdapter = new MyOrderAdapter(mData1,mContext);
            mListView.setAdapter(mAdapter);
            changeData(mType);

            // Set again on every load. Rows are looked up in mData1 by position because that is
            // the list the adapter shows.
            mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Only the unreviewed tab opens the review screen, and it is started for a
                    // result so that the list reloads afterwards.
                    if (mType==2){
                        Intent intent = new Intent(mContext, OrderEvaluateActivity.class);
                        String data = JSON.toJSONString(mData1.get(position));
                        intent.putExtra("data",data);
                        startActivityForResult(intent, 1);
                    }else {
                        Intent intent = new Intent(mContext, OrderDetailActivity.class);
                        String data = JSON.toJSONString(mData1.get(position));
                        intent.putExtra("data",data);
                        startActivity(intent);
                    }
                }
            });
        }
    }

    @Override
    public void failure() {
        ToastUtil.showToast(mContext,getString(R.string.failure));
    }


    @Override
    public void onClick(View v) {
        if (v==mTvAll){//0=全部 1=未完成 2=未评论
            // Clicking the tab that is already selected does nothing, so the list is not rebuilt
            // needlessly.
            if (mType!=0){
                changeUi(0);
                changeData(0);

            }
        }else if (v==mTvUnuse) {
            if (mType!=1){
                changeUi(1);
                changeData(1);
            }
        }else if (v==mTvNoPinglun){
            if (mType!=2){
                changeUi(2);
                changeData(2);
            }
        }
    }


    /**
     * 按钮位置
     * @param type 0=全部 1=未完成 2=未评论
     */
    public void changeUi(int type){
        mType=type;
        // Relies on mNavs holding the three tabs in the order all, unfinished, unreviewed,
        // matching the type values 0, 1 and 2.
        for (int i=0;i<3;i++){
            if (i==type){
                mNavs.get(i).setSelected(true);
                mNavs.get(i).setTextColor(getResources().getColor(R.color.white));
            }else {
                mNavs.get(i).setSelected(false);
                mNavs.get(i).setTextColor(getResources().getColor(R.color.nomal_font_color));
            }
        }
    }

    /**
     * 刷新数据
     * @param type 未使用, 按当前 mType 过滤
     */
    public void changeData(int type){
        //数据尚未加载时不刷新
        if (mData==null || mAdapter==null){
            return;
        }
        // Recreated and handed to the adapter only when missing; normally the list from
        // initComponent is reused.
        if (mData1==null){
            mData1 = new ArrayList<>();
            mAdapter.setData(mData1);
        }
        mData1.clear();
        // Example: orders with status "1", "3" with is_commented "0", and "3" with is_commented
        // "1" give three rows for tab 0, one row for tab 1 and one row for tab 2.
        switch (mType){
            case 0:
                mData1.addAll(mData);
                break;
            case 1://1.未完成:订单状态不是3 即可
                for (int i=0;i<mData.size();i++){
                    if (!"3".equals(mData.get(i).getOrder_status())){
                            mData1.add(mData.get(i));
                    }
                }
                break;
            case 2://订单状态为3并且是待评论的状态
                for (int i=0;i<mData.size();i++){
                    if ("3".equals(mData.get(i).getOrder_status())
                            && "0".equals(mData.get(i).getIs_commented())){
                        mData1.add(mData.get(i));
                    }
                }
                break;
        }
        // Redraws the adapter after the in-place change to mData1.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads the orders on any return, whatever the request or result code. mType is kept, so
        // the same tab is filtered again.
        presenter.getMyOrder();
    }
}
