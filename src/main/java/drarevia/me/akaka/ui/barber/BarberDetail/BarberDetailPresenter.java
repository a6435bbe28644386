/*
 * Requests a shop's details through ShopApi and reports the outcome to the view. showLoading is
 * called before the request and hideLoading on either outcome. Then the view gets one of three
 * calls: showErrorMessage for a nonzero errcode, setData followed by
 * success(GET_SHOPDETAIL_SUCCESS), or failure when the request fails.
 */
package drarevia.me.akaka.ui.barber.BarberDetail;

import drarevia.me.akaka.base.basemvp.BasePresenter;
import drarevia.me.akaka.bean.ShopDetailData;
import drarevia.me.akaka.http.api.ShopApi;

import com.socks.okhttp.plus.callback.OkCallback;
import com.socks.okhttp.plus.parser.OkJsonParser;

public class BarberDetailPresenter extends BasePresenter<BarberDetailView> {


    /**
     * Must hold the same value as the activity's constant, since the activity compares the code it
     * receives with its own copy.
     */
    private static final int GET_SHOPDETAIL_SUCCESS = 1;

    public void getShopDetail(String shopId){
        mBaseView.showLoading();
        ShopApi.getInstance().getShopDetail(shopId,new OkCallback<ShopDetailData>
                (new OkJsonParser<ShopDetailData>(){}) {
            @Override
            public void onSuccess(int code, ShopDetailData data) {
                mBaseView.hideLoading();
                // On a null body only the loading dialog is closed; the view gets no success,
                // error or failure call.
                if (data != null){
                    if (data.getErrcode() != 0) {
                        mBaseView.showErrorMessage(data.getErrmsg());
                    } else {
                        // setData must come before success, because the activity serializes the
                        // stored shop info in success.
                        mBaseView.setData(data.getData().getInfo());
                        mBaseView.success(GET_SHOPDETAIL_SUCCESS);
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
