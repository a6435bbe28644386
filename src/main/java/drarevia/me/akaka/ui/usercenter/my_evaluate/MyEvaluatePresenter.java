/*
 * Sends evaluation-page requests through UserCenterApi and routes each reply to the attached
 * MyEvaluateView. Both methods show the loading dialog first and hide it in every callback. A
 * reply with a nonzero errcode goes to showErrorMessage with errmsg, errcode 0 passes the inner
 * data to success, and a failed request calls failure.
 */
package drarevia.me.akaka.ui.usercenter.my_evaluate;

import drarevia.me.akaka.base.basemvp.BasePresenter;
import drarevia.me.akaka.bean.MyEvaluateData;
import drarevia.me.akaka.bean.PageBean;
import drarevia.me.akaka.http.api.UserCenterApi;

import com.socks.okhttp.plus.callback.OkCallback;
import com.socks.okhttp.plus.parser.OkJsonParser;

public class MyEvaluatePresenter extends BasePresenter<MyEvaluateView> {

    /**
     * Fetches one page of the current user's evaluations; bean carries the page number.
     */
    public void getMyEvaluate(PageBean bean) {
        mBaseView.showLoading();
        UserCenterApi.getInstance().getMyEvaluate(bean, new OkCallback<MyEvaluateData>(new OkJsonParser<MyEvaluateData>() {
        }) {
            @Override
            public void onSuccess(int code, MyEvaluateData data) {
                mBaseView.hideLoading();
                // A null body only hides the dialog; the view gets neither success nor failure.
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

    /**
     * Same flow against the shop endpoint; bean carries the shop id and page number.
     */
    public void getShopEvaluate(PageBean bean) {
        mBaseView.showLoading();
        UserCenterApi.getInstance().getShopEvaluate(bean, new OkCallback<MyEvaluateData>(new OkJsonParser<MyEvaluateData>() {
        }) {
            @Override
            public void onSuccess(int code, MyEvaluateData data) {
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
