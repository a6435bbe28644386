/*
 * Runs the two server calls of a password reset: it requests a code for a phone number, then
 * resets the password with that code. It stores the new credentials when asked after success. Each
 * call shows the loading dialog, hides it on every reply, and reports through ForgetPwdView.
 */
package drarevia.me.akaka.ui.usercenter.forget_pwd;

import drarevia.me.akaka.base.basemvp.BasePresenter;
import drarevia.me.akaka.bean.CommData;
import drarevia.me.akaka.bean.LoginBean;
import drarevia.me.akaka.http.api.UserCenterApi;
import drarevia.me.akaka.utils.APPPreferenceUtil;

import com.socks.okhttp.plus.callback.OkCallback;
import com.socks.okhttp.plus.parser.OkJsonParser;

public class ForgetPwdPresenter extends BasePresenter<ForgetPwdView> {

	public void sendVerifyCode(String phone) {
		mBaseView.showLoading();
		/*验证码由服务器生成并发送*/
		UserCenterApi.getInstance().getbackSendVerifyCode(phone, new OkCallback<CommData>(new OkJsonParser<CommData>() {
		}) {
			@Override
			public void onSuccess(int code, CommData data) {
				mBaseView.hideLoading();
				if (data != null) {
					// An errcode of zero is success; otherwise the server's errmsg is shown. A
					// null body only hides the dialog.
					if (data.getErrcode() != 0) {
						mBaseView.showErrorMessage(data.getErrmsg());
					} else {
						mBaseView.verify_code_send_success();
					}
				}
			}

			@Override
			public void onFailure(Throwable e) {
				mBaseView.hideLoading();
				mBaseView.showErrorMessage("获取验证码失败");
			}
		});
	}


	/**
	 * Sends the bean's mobile number and new password together with the typed code. A zero errcode
	 * leads to getback_pwd_success and a network failure leads to getback_pwd_failure.
	 */
	public void doGetbackPwd(LoginBean bean, String verifycode) {
		mBaseView.showLoading();
		/*验证码由服务器核对*/
		UserCenterApi.getInstance().resetPwd(bean.getMobile(), bean.getPwd(), verifycode, new OkCallback<CommData>(new OkJsonParser<CommData>() {
		}) {
			@Override
			public void onSuccess(int code, CommData data) {
				mBaseView.hideLoading();
				if (data != null) {
					if (data.getErrcode() != 0) {
						mBaseView.showErrorMessage(data.getErrmsg());
					} else {
						mBaseView.getback_pwd_success();
					}
				}
			}

			@Override
			public void onFailure(Throwable e) {
				mBaseView.hideLoading();
				mBaseView.getback_pwd_failure();
			}
		});
	}


	/**
	 * Writes the mobile number and password into app preferences, replacing the stored account and
	 * password.
	 */
	public void saveRegisterInfo(LoginBean bean) {
		APPPreferenceUtil.getInstance().setAccount(bean.getMobile());
		APPPreferenceUtil.getInstance().setPasswd(bean.getPwd());
	}

}
