/*
 * Loads the shop detail screen's data and follows or unfollows a shop, reporting to a
 * ShopDetailView. Each successful step hands its data to the view, then calls success with one of
 * the mark constants so the view knows which result arrived. getShopDetail chains into
 * getPinglunList and getVipShop under one loading dialog. addConcern and delConcern each open and
 * close their own dialog. Every network failure closes the dialog and calls failure.
 */
package drarevia.me.akaka.ui.Shop.ShopDetail;

import drarevia.me.akaka.base.basemvp.BasePresenter;
import drarevia.me.akaka.bean.CommData;
import drarevia.me.akaka.bean.ShopDetailData;
import drarevia.me.akaka.bean.ShopPinglunListData;
import drarevia.me.akaka.bean.VipShopData;
import drarevia.me.akaka.http.api.ShopApi;

import com.socks.okhttp.plus.callback.OkCallback;
import com.socks.okhttp.plus.parser.OkJsonParser;

public class ShopDetailPresenter extends BasePresenter<ShopDetailView> {

    /**
     * These marks are the only argument success receives, so each value must stay distinct.
     */
    private static final int GET_SHOPDETAIL_SUCCESS = 1;//获取店铺详情
    private static final int GET_SHOPPINGLUNLIST_SUCCESS = 2;//获取店铺评论
    private static final int GET_VIPSHOP_SUCCESS = 3;//获取会员店铺
    private static final int ADD_CONCERN_SUCCESS = 4;//添加关注
    private static final int DEL_CONCERN_SUCCESS = 5;//取消关注

    /**
     * Runs as a chain: detail, then comments, then member shops. The loading dialog opened here is
     * closed by getVipShop on success. If a step fails or returns an error code, or the detail
     * reply is empty, the step that failed closes it.
     */
    public void getShopDetail(final String shopId) {
        mBaseView.showLoading();
        ShopApi.getInstance().getShopDetail(shopId, new OkCallback<ShopDetailData>(new OkJsonParser<ShopDetailData>() {
        }) {
            @Override
            public void onSuccess(int code, ShopDetailData data) {
                if (null != data) {
                    if (data.getErrcode() != 0) {
                        mBaseView.hideLoading();
                        mBaseView.showErrorMessage(data.getErrmsg());
                    } else {
                        // The info section is set before success(1), so the view already holds the
                        // data when notified.
                        mBaseView.setData(data.getData().getInfo());
                        mBaseView.success(GET_SHOPDETAIL_SUCCESS);
                        // The chain continues only on this path. An error code or an empty reply
                        // stops it before comments and member shops load.
                        getPinglunList(shopId);
                    }
                } else {
                    mBaseView.hideLoading();
                    mBaseView.failure();
                }
            }

            @Override
            public void onFailure(Throwable e) {
                mBaseView.hideLoading();
                mBaseView.failure();
            }
        });
    }

    /**
     * 获取评论数据
     */
    public void getPinglunList(String shopId) {
        ShopApi.getInstance().getPinglunList(shopId, new OkCallback<ShopPinglunListData>(new OkJsonParser<ShopPinglunListData>() {
        }) {
            @Override
            public void onSuccess(int code, ShopPinglunListData data) {
                // Called first and unconditionally, so member shops load even when the comment
                // reply is empty or carries an error code. Those cases stay silent, and the dialog
                // stays open until getVipShop answers.
                getVipShop();
                if (null != data) {
                    if (data.getErrcode() == 0) {
                        mBaseView.setPinglunListData(data.getData());
                        mBaseView.success(GET_SHOPPINGLUNLIST_SUCCESS);
                    }
                }
            }

            @Override
            public void onFailure(Throwable e) {
                mBaseView.hideLoading();
                mBaseView.failure();
            }
        });
    }

    /**
     * Takes no shop id. Any reply to it closes the dialog opened by getShopDetail.
     */
    public void getVipShop() {
        ShopApi.getInstance().getVipShop(new OkCallback<VipShopData>(new OkJsonParser<VipShopData>() {
        }) {
            @Override
            public void onSuccess(int code, VipShopData data) {
                mBaseView.hideLoading();
                // Null or error replies only close the dialog, with no message.
                if (null != data) {
                    if (data.getErrcode() == 0) {
                        mBaseView.setVipShopData(data.getData().getPage_data());
                        mBaseView.success(GET_VIPSHOP_SUCCESS);
                    }
                }
            }

            @Override
            public void onFailure(Throwable e) {
                mBaseView.hideLoading();
                mBaseView.failure();
            }
        });
    }

    public void addConcern(String shopId) {
        mBaseView.showLoading();
        ShopApi.getInstance().addConcern(shopId, new OkCallback<CommData>(new OkJsonParser<CommData>() {
        }) {
            @Override
            public void onSuccess(int code, CommData data) {
                mBaseView.hideLoading();
                // A null reply closes the dialog and reports nothing.
                if (null != data) {
                    if (data.getErrcode()!=0){
                        mBaseView.showErrorMessage(data.getErrmsg());
                    }else{
                        // On success the errmsg field carries the new follow id. The view keeps it
                        // for a later delConcern call.
                        mBaseView.setConcernId(data.getErrmsg());
                        mBaseView.success(ADD_CONCERN_SUCCESS);
                    }
                }
            }

            @Override
            public void onFailure(Throwable e) {
                mBaseView.hideLoading();
                mBaseView.failure();
            }
        });
    }

    /**
     * Takes the id returned by addConcern, not the shop id.
     */
    public void delConcern(String concernId) {
        mBaseView.showLoading();
        ShopApi.getInstance().delConcern(concernId, new OkCallback<CommData>(new OkJsonParser<CommData>() {
        }) {
            @Override
            public void onSuccess(int code, CommData data) {
                mBaseView.hideLoading();
                if (null != data) {
                    if (data.getErrcode()!=0){
                        mBaseView.showErrorMessage(data.getErrmsg());
                    }else{
                        mBaseView.success(DEL_CONCERN_SUCCESS);
                    }
                }
            }

            @Override
            public void onFailure(Throwable e) {
                mBaseView.hideLoading();
                mBaseView.failure();
            }
        });
    }
}
