/*
 * Wraps two requests for the follow list: loading the user's followed items and cancelling one by
 * id. Each shows loading and hides it on any response. errcode 0 goes to the view's success hook,
 * a nonzero errcode to showErrorMessage with the server text, and a request failure to failure().
 * No state is kept between calls.
 */
package drarevia.me.akaka.ui.usercenter.my_concern;

import drarevia.me.akaka.base.basemvp.BasePresenter;
import drarevia.me.akaka.bean.CommData;
import drarevia.me.akaka.bean.MyConcernData;
import drarevia.me.akaka.http.api.ShopApi;
import drarevia.me.akaka.http.api.UserCenterApi;

import com.socks.okhttp.plus.callback.OkCallback;
import com.socks.okhttp.plus.parser.OkJsonParser;

public class MyConcernPresenter extends BasePresenter<MyConcernView> {

    public void getMyConcern() {
        mBaseView.showLoading();
        OkCallback<MyConcernData> okCallback = new OkCallback<MyConcernData>(new OkJsonParser<MyConcernData>() {
        }) {
            @Override
            public void onSuccess(int code, MyConcernData data) {
                mBaseView.hideLoading();
                // If parsing yields null, only the loading dialog is closed.
                if (data != null) {
                    if (data.getErrcode() != 0) {
                        mBaseView.showErrorMessage(data.getErrmsg());
                    } else {
                        // The list from the response is handed to the view as is.
                        mBaseView.success(data.getData());
                    }
                }
            }

            @Override
            public void onFailure(Throwable e) {
                mBaseView.hideLoading();
                mBaseView.failure();
            }
        };
        UserCenterApi.getInstance().getMyConcern(okCallback);
    }

    /**
     * Sent through ShopApi rather than UserCenterApi; on success the view decides which row to
     * drop.
     */
    public void cancelConcern(String concernId){
        mBaseView.showLoading();
        OkCallback<CommData> okCallback = new OkCallback<CommData>(new OkJsonParser<CommData>() {
        }) {
            @Override
            public void onSuccess(int code, CommData data) {
                mBaseView.hideLoading();
                if (data != null) {
                    if (data.getErrcode() != 0) {
                        mBaseView.showErrorMessage(data.getErrmsg());
                    } else {
                        mBaseView.delConcernOk();
                    }
                }
            }

            @Override
            public void onFailure(Throwable e) {
                mBaseView.hideLoading();
                mBaseView.failure();
            }
        };
        ShopApi.getInstance().delConcern(concernId,okCallback);
    }
}
