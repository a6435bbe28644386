/*
 * Feedback screen where the user types a message and taps the title bar's right-hand text to send
 * it through FeedbackPresenter. The presenter shows and hides the loading dialog, then calls back
 * one of three methods. feedback_success toasts and closes the screen, feedback_failure reports a
 * network failure, and showErrorMsg handles an error code from the server.
 */
package drarevia.me.akaka.ui.usercenter.feedback;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import drarevia.me.akaka.R;
import drarevia.me.akaka.base.BaseMvpActivity;
import drarevia.me.akaka.utils.StringUtils;
import drarevia.me.akaka.utils.ToastUtil;

public class FeedbackActivity extends BaseMvpActivity<FeedbackView, FeedbackPresenter> implements FeedbackView, View.OnClickListener {

	private TextView mTitle;
	private TextView mSubmit;
	private EditText mContent;
	/**
	 * Holds the trimmed text taken on the last submit tap.
	 */
	private String msg = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		onCreateView(R.layout.activity_feedback);
	}

	@Override
	public FeedbackPresenter initPresenter() {
		return new FeedbackPresenter();
	}

	@Override
	protected void findWidgets() {
		mTitle = findView(R.id.tv_common_title);
		mSubmit = findView(R.id.tv_right_text);
		// The right-hand title text is reused as the send button, so it has to be made visible
		// here.
		mSubmit.setVisibility(View.VISIBLE);
		mContent = findView(R.id.ed_feedback);
	}

	@Override
	protected void initComponent() {
		mTitle.setText("意见与反馈");
		mSubmit.setText("发送");
	}

	@Override
	protected void initListener() {
		super.initListener();
		mSubmit.setOnClickListener(this);
	}

	@Override
	public void showLoading() {
		showDialog("正在发送反馈信息...");
	}

	@Override
	public void hideLoading() {
		closeDialog();
	}

	@Override
	public void showErrorMessage(String message) {
		ToastUtil.showToast(mContext, message);
	}

	@Override
	public void feedback_success() {
		ToastUtil.showToast(mContext, "反馈成功!");
		finish();
	}

	@Override
	public void feedback_failure() {
		ToastUtil.showToast(mContext, "发送失败");
	}

	@Override
	public void showErrorMsg(String errorMsg) {
		// An empty server message falls back to a generic error toast.
		if (!StringUtils.isEmpty(errorMsg)) {
			ToastUtil.showToast(mContext, errorMsg);
		} else {
			ToastUtil.showToast(mContext, "反馈返回信息错误!");
		}
	}

	@Override
	public void onClick(View view) {
		if (view == mSubmit) {
			msg = mContent.getText().toString().trim();
			// Input made only of whitespace trims to empty and is rejected here, and no request is
			// sent.
			if (StringUtils.isEmpty(msg)) {
				ToastUtil.showToast(mContext, "反馈信息不能为空");
			} else {
				presenter.sendFeedbackMsg(msg);
			}
		}
	}
}
