/*
 * Requests one page of the barber list for the attached BarberView and shows the loading dialog
 * while the call runs. A response with a non-zero errcode goes to showErrorMessage with its
 * errmsg. A zero errcode passes the data to success, and a transport failure calls failure.
 */
package drarevia.me.akaka.ui.main;

import drarevia.me.akaka.base.basemvp.BasePresenter;
import drarevia.me.akaka.bean.BarberListBean;
import drarevia.me.akaka.bean.BarberListData;
import drarevia.me.akaka.http.api.BarberApi;

import com.socks.okhttp.plus.callback.OkCallback;
import com.socks.okhttp.plus.parser.OkJsonParser;

/**
 * 理发师Presenter
 */
public class BarberPresenter extends BasePresenter<BarberView> {


    /**
     * 网络请求
     */
    public void doResponseBarberList(BarberListBean bean) {
        mBaseView.showLoading();
        BarberApi.getInstance().getBarberList(bean, new OkCallback<BarberListData>(new OkJsonParser<BarberListData>() {
        }) {
            @Override
            public void onSuccess(int code, BarberListData barberListData) {
                mBaseView.hideLoading();
                // When the parsed body is null, only the dialog is hidden.
                if (barberListData != null) {
                    if (barberListData.getErrcode() != 0) {
                        mBaseView.showErrorMessage(barberListData.getErrmsg());
                    } else {
                        mBaseView.success(barberListData.getData());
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
