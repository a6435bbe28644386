/*
 * Sends notice content through NoticeApi and reports the outcome to a plain BaseView. Loading is
 * hidden on both success and failure, and a failure also shows an error message.
 */
package drarevia.me.akaka.ui.notice;

import drarevia.me.akaka.base.basemvp.BasePresenter;
import drarevia.me.akaka.base.basemvp.BaseView;
import drarevia.me.akaka.http.ResponseData;
import drarevia.me.akaka.http.api.NoticeApi;
import drarevia.me.akaka.utils.parser.JokeParser;

import com.socks.okhttp.plus.callback.OkCallback;

public class SendNoticePresenter extends BasePresenter<BaseView>{

    public void sendNotice(String conent){
        NoticeApi.getInstance().sendNotice(conent, new OkCallback<ResponseData>(
                new JokeParser<ResponseData>() {}) {
            @Override
            public void onSuccess(int code, ResponseData o) {
                    mBaseView.hideLoading();
            }

            @Override
            public void onFailure(Throwable e) {
                    mBaseView.hideLoading();
                    mBaseView.showErrorMessage("错误");
            }
        });
    }
}
