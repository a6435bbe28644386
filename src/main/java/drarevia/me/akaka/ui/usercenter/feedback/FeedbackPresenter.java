/*
 * Sends feedback text through UserCenterApi and maps the reply onto FeedbackView calls, hiding the
 * loading dialog before each outcome.
 */
package drarevia.me.akaka.ui.usercenter.feedback;

import drarevia.me.akaka.base.basemvp.BasePresenter;
import drarevia.me.akaka.bean.CommData;
import drarevia.me.akaka.http.api.UserCenterApi;

import com.socks.okhttp.plus.callback.OkCallback;
import com.socks.okhttp.plus.parser.OkJsonParser;

public class FeedbackPresenter extends BasePresenter<FeedbackView> {

	/**
	 * 发送意见反馈信息
	 *
	 * @param msg
	 */
	public void sendFeedbackMsg(String msg) {
		mBaseView.showLoading();
		UserCenterApi.getInstance().feedbackMsg(msg, new OkCallback<CommData>(new OkJsonParser<CommData>() {
		}) {
			@Override
			public void onSuccess(int code, CommData data) {
				mBaseView.hideLoading();
				if (data != null) {
					// Only an errcode of zero counts as success; any other value shows the
					// server's errmsg. A null body just hides the dialog and shows no message.
					if (data.getErrcode() != 0) {
						mBaseView.showErrorMsg(data.getErrmsg());
					} else {
						mBaseView.feedback_success();
					}
				}
			}

			@Override
			public void onFailure(Throwable e) {
				mBaseView.hideLoading();
				mBaseView.feedback_failure();
			}
		});
	}
}
