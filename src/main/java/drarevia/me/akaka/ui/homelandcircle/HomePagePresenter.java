/*
 * Requests homeland circle data through HomelandCircleApi and reports the outcome to the attached
 * view. A successful response with state 1 passes its items to addHomelandCircle; a network
 * failure or any other state shows an error string. Loading is hidden on every path, before either
 * the items or the error reach the view.
 */
package drarevia.me.akaka.ui.homelandcircle;

import drarevia.me.akaka.R;
import drarevia.me.akaka.base.basemvp.BasePresenter;
import drarevia.me.akaka.base.kgApplication;
import drarevia.me.akaka.bean.HomelandCirlceList;
import drarevia.me.akaka.http.api.HomelandCircleApi;
import drarevia.me.akaka.utils.parser.JokeParser;

import com.socks.okhttp.plus.callback.OkCallback;

public class HomePagePresenter extends BasePresenter<HomePageView>  {

    /**
     * dt, pullType and size are forwarded unchanged to the API, and the response body is parsed by
     * a JokeParser into a HomelandCirlceList before either callback runs.
     */
    public void loadHomelandCircle(long dt,int pullType,int size){
        //请求接口
        HomelandCircleApi.getInstance().homelandCirlce(dt, pullType, size, new OkCallback<HomelandCirlceList>(new JokeParser<HomelandCirlceList>()) {
            @Override
            public void onFailure(Throwable e) {
                // Hidden first so the loading state ends before the no-network message is shown.
                mBaseView.hideLoading();
                mBaseView.showErrorMessage(kgApplication.getAppContext().getString(R.string.toast_no_network));//出错
            }

            @Override
            public void onSuccess(int i, HomelandCirlceList homelandCirlceList) {
                // Only state 1 hands the items to the view; any other state hides loading and
                // shows an error.
                if(homelandCirlceList.getState()==1){
                    mBaseView.hideLoading();
                    //获取接口成功
                    mBaseView.addHomelandCircle(homelandCirlceList.getItems());
                }else{
                    mBaseView.hideLoading();
                    mBaseView.showErrorMessage(kgApplication.getAppContext().getString(R.string.failure));
                }
            }
        });
    }
}
