/*
 * Password-reset screen where the user enters a phone account, requests a verification code, then
 * submits that code with a new password typed twice. Both requests go through ForgetPwdPresenter,
 * which answers through the ForgetPwdView callbacks. A sent code starts a 60-second countdown
 * thread that relabels the code button through a Handler. A successful reset saves the new
 * credentials, returns result code 1 and finishes.
 */
package drarevia.me.akaka.ui.usercenter.forget_pwd;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import drarevia.me.akaka.R;
import drarevia.me.akaka.base.BaseMvpActivity;
import drarevia.me.akaka.bean.LoginBean;
import drarevia.me.akaka.utils.StringUtils;
import drarevia.me.akaka.utils.ToastUtil;
import drarevia.me.akaka.widget.SearchEditText;

public class ForgetPwdActivity extends BaseMvpActivity<ForgetPwdView, ForgetPwdPresenter> implements ForgetPwdView, View.OnClickListener, Handler.Callback {

	private TextView mTitle;
	private SearchEditText mEtAccout;
	private EditText mEtYzm;
	private Button mBtnHqYzm;
	private SearchEditText mEtPwd;
	private SearchEditText mEtRePwd;
	private Button mBtnRegister;
	private String phone;
	private String account = "";
	private String verifycode;
	private String password = "";
	private String rePassword = "";

	/**
	 * The only message code handleMessage acts on; its obj carries the new text for the code
	 * button.
	 */
	private final static int YANZHENMA = 0;
	/**
	 * Created in findWidgets on the UI thread, so countdown messages are handled there by
	 * handleMessage.
	 */
	private Handler handler;
	private Thread countdown;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		onCreateView(R.layout.activity_forget_pwd);
	}

	@Override
	public ForgetPwdPresenter initPresenter() {
		return new ForgetPwdPresenter();
	}

	@Override
	protected void findWidgets() {
		mTitle = findView(R.id.tv_common_title);
		mEtAccout = findView(R.id.et_username);
		mEtYzm = findView(R.id.et_yzm);
		mBtnHqYzm = findView(R.id.btn_hq_yzm);
		mEtPwd = findView(R.id.et_new_pwd);
		mEtRePwd = findView(R.id.re_new_pwd);
		mBtnRegister = findView(R.id.btn_submit);
		handler = new Handler(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (countdown != null) {
			// Interrupting wakes the thread from sleep with an InterruptedException. The catch
			// sits outside the loop, so no further label updates are posted after that.
			countdown.interrupt();
		}
	}

	@Override
	protected void initComponent() {
		mTitle.setText("找回密码");
	}

	@Override
	protected void initListener() {
		super.initListener();
		mBtnHqYzm.setOnClickListener(this);
		mBtnRegister.setOnClickListener(this);
	}

	@Override
	public void showLoading() {
		showDialog("正在请求服务器...");
	}

	@Override
	public void hideLoading() {
		closeDialog();
	}

	@Override
	public void showErrorMessage(String message) {
		if (!StringUtils.isEmpty(message)) {
			ToastUtil.showToast(mContext, message);
		} else {
			ToastUtil.showToast(mContext, "返回信息出错!");
		}
	}

	@Override
	public void getback_pwd_success() {
		ToastUtil.showToast(mContext, "密码重置成功!");
		/*保存新的账号和密码*/
		presenter.saveRegisterInfo(new LoginBean(account, password));
		Intent intent = new Intent();
		// Result code 1 with an empty Intent goes back to the starting screen once the presenter
		// has stored the new credentials.
		setResult(1, intent);
		finish();
	}

	@Override
	public void getback_pwd_failure() {
		ToastUtil.showToast(mContext, "密码重置失败");
	}

	@Override
	public void verify_code_send_success() {
		ToastUtil.showToast(mContext, "验证码已发送，请注意查收!");
		mBtnHqYzm.setClickable(false);
		countdown = new Thread() {

			@Override
			public void run() {
				try {
					// Counts from 60 down to 0, so 61 labels are posted about a second apart, from
					// "(60)" first to "(0)" last. The plain label is restored after that.
					for (int i = 60; i > -1; i--) {
						Message msg = new Message();
						msg.what = YANZHENMA;
						msg.obj = "获取验证码(" + i + ")";
						handler.sendMessage(msg);
						Thread.sleep(1000);
					}
					Message msg = new Message();
					msg.what = YANZHENMA;
					msg.obj = "获取验证码";
					handler.sendMessage(msg);
					// This code runs on the countdown thread, so clickability is switched back on
					// the UI thread. The label goes through the Handler for the same reason.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							mBtnHqYzm.setClickable(true);
						}
					});
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				super.run();
			}
		};
		countdown.start();
	}

	@Override
	public void onClick(View view) {
		if (view == mBtnRegister) {
			account = mEtAccout.getText().toString().trim();
			verifycode = mEtYzm.getText().toString().trim();
			password = mEtPwd.getText().toString().trim();
			rePassword = mEtRePwd.getText().toString().trim();
			// Checks run in order and stop at the first failure, focusing the field at fault. An
			// account shorter than 11 characters or a password shorter than 6 is refused.
			if (TextUtils.isEmpty(account)) {
				ToastUtil.showToast(mContext, "账号不能为空");
				mEtAccout.requestFocus();
			} else if (account.length() < 11) {
				ToastUtil.showToast(mContext, "请输入11位登录账号");
				mEtAccout.requestFocus();
			} else if (TextUtils.isEmpty(verifycode)) {
				ToastUtil.showToast(mContext, "验证码不能为空");
				mEtYzm.requestFocus();
			} else if (TextUtils.isEmpty(password)) {
				ToastUtil.showToast(mContext, "密码不能为空");
				mEtPwd.requestFocus();
			} else if (password.length() < 6) {
				ToastUtil.showToast(mContext, "请输入6-16位登录密码");
				mEtPwd.requestFocus();
			} else if (!password.equals(rePassword)) {
				ToastUtil.showToast(mContext, "两次输入密码不一致!");
				// On a mismatch both password fields are cleared so the user retypes them.
				mEtPwd.setText("");
				mEtRePwd.setText("");
				mEtPwd.requestFocus();
			} else {
				/*调用presenter接口发送请求*/
				presenter.doGetbackPwd(new LoginBean(account, password), verifycode);
			}
		} else if (view == mBtnHqYzm) {
			// A code request needs only a non-empty account; if it is empty, nothing is sent.
			phone = mEtAccout.getText().toString().trim();
			/*需要验证的手机号*/
			if (!StringUtils.isEmpty(phone)) {
				presenter.sendVerifyCode(phone);
			}
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
			case YANZHENMA:
				mBtnHqYzm.setText(String.valueOf(msg.obj));
				break;
		}
		// Returning false lets the Handler's own handleMessage run too, which does nothing for a
		// plain Handler.
		return false;
	}
}
