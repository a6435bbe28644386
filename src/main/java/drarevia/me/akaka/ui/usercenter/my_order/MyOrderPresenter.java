/*
 * Loads the user's orders and forwards the outcome to the view. Errcode 0 passes the entries to
 * success, a nonzero errcode shows errmsg, and a transport failure calls failure. The loading
 * dialog is hidden on every path, and a null parsed body shows nothing else.
 */
package drarevia.me.akaka.ui.usercenter.my_order;

import drarevia.me.akaka.base.basemvp.BasePresenter;
import drarevia.me.akaka.bean.MyOrderData;
import drarevia.me.akaka.http.api.UserCenterApi;

import com.socks.okhttp.plus.callback.OkCallback;
import com.socks.okhttp.plus.parser.OkJsonParser;

/**
 * 我的订单 Presenter
 */

public class MyOrderPresenter extends BasePresenter<MyOrderView> {

    /**
     * The activity calls this on first display and again after returning from a screen started for
     * a result.
     */
    public void getMyOrder(){
        mBaseView.showLoading();
        UserCenterApi.getInstance().getMyOrder(new OkCallback<MyOrderData>(new OkJsonParser<MyOrderData>(){}) {
            @Override
            public void onSuccess(int code, MyOrderData data) {
                mBaseView.hideLoading();
                if (data != null) {
                    if (data.getErrcode() != 0) {
                        mBaseView.showErrorMessage(data.getErrmsg());
                    } else {
                        mBaseView.success(data.getData());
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
