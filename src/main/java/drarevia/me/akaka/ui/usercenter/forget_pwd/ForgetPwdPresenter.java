package drarevia.me.akaka.ui.usercenter.forget_pwd;

import java.security.SecureRandom;

import drarevia.me.akaka.base.basemvp.BasePresenter;
import drarevia.me.akaka.bean.CommData;
import drarevia.me.akaka.bean.LoginBean;
import drarevia.me.akaka.http.api.UserCenterApi;
import drarevia.me.akaka.utils.APPPreferenceUtil;

import com.socks.okhttp.plus.callback.OkCallback;
import com.socks.okhttp.plus.parser.OkJsonParser;

public class ForgetPwdPresenter extends BasePresenter<ForgetPwdView> {
	/*本地生成并发送给服务器的验证码*/
	private int verifyCode = 0;

	public void sendVerifyCode(String phone) {
		mBaseView.showLoading();
		/*生成随机验证码*/
		verifyCode = new SecureRandom().nextInt(9000) + 1000;
		UserCenterApi.getInstance().getbackSendVerifyCode(phone, verifyCode, new OkCallback<CommData>(new OkJsonParser<CommData>() {
		}) {
			@Override
			public void onSuccess(int code, CommData data) {
				mBaseView.hideLoading();
				if (data != null) {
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
			}
		});
	}


	public void doGetbackPwd(LoginBean bean, String verifycode) {
		if (verifyCode != 0 && verifycode.equals("" + verifyCode)) {
			verifyCode = 0;
			mBaseView.showLoading();
			UserCenterApi.getInstance().resetPwd(bean.getMobile(), bean.getPwd(), new OkCallback<CommData>(new OkJsonParser<CommData>() {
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
		} else {
			mBaseView.showErrorMessage("验证码错误!");
		}
	}


	public void saveRegisterInfo(LoginBean bean) {
		APPPreferenceUtil.getInstance().setAccount(bean.getMobile());
		APPPreferenceUtil.getInstance().setPasswd(bean.getPwd());
	}

}
