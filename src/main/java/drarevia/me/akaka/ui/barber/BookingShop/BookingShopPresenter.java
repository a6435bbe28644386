/*
 * Sends one product's booking at a given time through ShopApi and routes the reply to the view.
 * The loading indicator is hidden in both callbacks. Error code 0 calls success(), a nonzero code
 * shows the server's message, and a transport failure calls failure().
 */
package drarevia.me.akaka.ui.barber.BookingShop;

import drarevia.me.akaka.base.basemvp.BasePresenter;
import drarevia.me.akaka.bean.CommData;
import drarevia.me.akaka.bean.ShopDetailData;
import drarevia.me.akaka.http.api.ShopApi;

import com.socks.okhttp.plus.callback.OkCallback;
import com.socks.okhttp.plus.parser.OkJsonParser;

public class BookingShopPresenter extends BasePresenter<BookingShopView> {

    public void booking(ShopDetailData.DataEntity.InfoDataEntity.ProductDataEntity bean,String time) {
        mBaseView.showLoading();
        ShopApi.getInstance().booking(bean,time, new OkCallback<CommData>(
                new OkJsonParser<CommData>() {

                }) {
            @Override
            public void onSuccess(int i, CommData commData) {

                mBaseView.hideLoading();
                // A null parsed reply only hides the loading indicator and reports nothing else.
                if (commData != null) {
                    if (commData.getErrcode() != 0) {
                        mBaseView.showErrorMessage(commData.getErrmsg());
                    } else {
                        mBaseView.success();
                    }
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                mBaseView.hideLoading();
                mBaseView.failure();
            }
        });
    }
}
