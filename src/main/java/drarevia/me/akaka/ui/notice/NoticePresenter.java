/*
 * Links NoticeView to NoticeApi for the notice list. requestData shows loading and asks the API
 * for a page of notices, parsed as NoticeBean. On failure it drives the view through its error,
 * loading and refresh callbacks. addData hides loading and hands a list to the view.
 */
package drarevia.me.akaka.ui.notice;

import drarevia.me.akaka.base.basemvp.BasePresenter;
import drarevia.me.akaka.bean.NoticeBean;
import drarevia.me.akaka.http.api.NoticeApi;
import drarevia.me.akaka.utils.parser.JokeParser;

import com.socks.okhttp.plus.callback.OkCallback;

import java.util.List;

public class NoticePresenter extends BasePresenter<NoticeView> {


    public void addData(List<NoticeBean> noticeBeans){
        mBaseView.hideLoading();
        mBaseView.addListItem(noticeBeans);
    }

    public void requestData(long dt,int pullType,int type,int pageSize){
        mBaseView.showLoading();
        // dt, pullType, type and pageSize pass through unchanged from the fragment's onRefresh.
        NoticeApi.getInstance().getNoticeItems(dt, pullType, type, pageSize,
                new OkCallback<NoticeBean>(new JokeParser<NoticeBean>()) {
                    @Override
                    public void onSuccess(int i, NoticeBean noticeBean) {

                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // On failure the view shows an error, stops loading, then flashDate ends
                        // refreshing.
                        mBaseView.showErrorMessage("请求数据失败");
                        mBaseView.hideLoading();
                        mBaseView.flashDate();
                    }
                });
    }

    @Override
    public void showErrorMessage() {
        // Hides loading before showing the message, the same order used when a request fails.
        mBaseView.hideLoading();
        mBaseView.showErrorMessage("请求数据失败");
    }
}
