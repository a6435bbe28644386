/*
 * Sends one shop-list request and turns its outcome into calls on the attached ShopView.
 * showLoading comes first and hideLoading follows either outcome; a zero errcode passes the data
 * to success, a nonzero one passes errmsg to showErrorMessage, and a transport failure calls
 * failure.
 */
package drarevia.me.akaka.ui.main;

import drarevia.me.akaka.base.basemvp.BasePresenter;
import drarevia.me.akaka.bean.ShopListBean;
import drarevia.me.akaka.bean.ShopListData;
import drarevia.me.akaka.http.api.ShopApi;

import com.socks.okhttp.plus.callback.OkCallback;
import com.socks.okhttp.plus.parser.OkJsonParser;

/**
 *
 * 理发店列表
 *
 */
public class ShopPresenter extends BasePresenter<ShopView> {

    public void doResponseShopList(ShopListBean bean) {
        mBaseView.showLoading();
        ShopApi.getInstance().getShopList(bean, new OkCallback<ShopListData>(new OkJsonParser<ShopListData>() {
        }) {
            @Override
            public void onSuccess(int statusCode, ShopListData response) {
                mBaseView.hideLoading();
                // A null response only hides the dialog and calls neither success nor an error
                // method.
                if (response != null) {
                    if (response.getErrcode() != 0) {
                        mBaseView.showErrorMessage(response.getErrmsg());
                    } else {
                        mBaseView.success(response.getData());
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
