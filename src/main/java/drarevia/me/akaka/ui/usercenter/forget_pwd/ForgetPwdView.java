/*
 * Callbacks ForgetPwdPresenter uses to report code-send and password-reset outcomes.
 */
package drarevia.me.akaka.ui.usercenter.forget_pwd;

import drarevia.me.akaka.base.basemvp.BaseView;

public interface ForgetPwdView extends BaseView {
	void getback_pwd_success();

	void getback_pwd_failure();

	void verify_code_send_success();
}
