/*
 * Drives SettingView. logout clears stored login data when a user id exists. cleanCache shows the
 * loading dialog, then hides it and reports completion one second later.
 */
package drarevia.me.akaka.ui.usercenter.setting;

import android.os.Handler;

import drarevia.me.akaka.base.basemvp.BasePresenter;
import drarevia.me.akaka.utils.APPPreferenceUtil;
import drarevia.me.akaka.utils.StringUtils;

public class SettingPresenter extends BasePresenter<SettingView> {

	public void getCacheSize() {

	}

	public void setMsgNotification() {
		mBaseView.showLoading();

	}

	/**
	 * 用户退出登录
	 */
	public void logout() {


		if (!StringUtils.isEmpty(APPPreferenceUtil.getInstance().getUserId())) {
			APPPreferenceUtil.getInstance().logout();
		}

		mBaseView.showErrorMsg("注销退出成功!");
	}

	public void cleanCache() {
		mBaseView.showLoading();

		// The Handler uses the calling thread's Looper, so the delayed callback runs on that
		// thread.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				mBaseView.hideLoading();
				mBaseView.showErrorMsg("清除完毕！");
			}
		}, 1000);

	}

}
