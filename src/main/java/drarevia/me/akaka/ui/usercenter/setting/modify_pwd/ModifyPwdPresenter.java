/*
 * Sends the password change to the user-center API and forwards the outcome to ModifyView. It also
 * reads and writes the locally stored password used for the pre-check and after success.
 */
package drarevia.me.akaka.ui.usercenter.setting.modify_pwd;

import drarevia.me.akaka.base.basemvp.BasePresenter;
import drarevia.me.akaka.bean.CommData;
import drarevia.me.akaka.http.api.UserCenterApi;
import drarevia.me.akaka.utils.APPPreferenceUtil;

import com.socks.okhttp.plus.callback.OkCallback;
import com.socks.okhttp.plus.parser.OkJsonParser;

public class ModifyPwdPresenter extends BasePresenter<ModifyView> {
	public void doModifyPsw(final String oldpwd, final String pwd) {
		mBaseView.showLoading();

		UserCenterApi.getInstance().modifyPwd(oldpwd, pwd, new OkCallback<CommData>(new OkJsonParser<CommData>() {
		}) {
			@Override
			public void onSuccess(int i, CommData data) {
				mBaseView.hideLoading();
				// A null body only hides the dialog. A nonzero errcode shows the server errmsg,
				// and zero means success.
				if (data != null) {
					if (data.getErrcode() != 0) {
						mBaseView.showErrorMessage(data.getErrmsg());
					} else {
						mBaseView.modify_pwd_success();
					}

				}
			}

			@Override
			public void onFailure(Throwable throwable) {
				mBaseView.hideLoading();
				mBaseView.modify_pwd_failure();
			}
		});

	}

	/**
	 * 验证密码是否正确
	 */
	public boolean verifyPwd(String oldpwd) {
		// Calls equals on oldpwd, so the argument must be non-null; the activity passes a trimmed
		// string.
		return oldpwd.equals(APPPreferenceUtil.getInstance().getPasswd());
	}

	/**
	 * 将密码存到本地
	 */
	public void updataPwd(String pwd) {
		APPPreferenceUtil.getInstance().setPasswd(pwd);
	}
}
