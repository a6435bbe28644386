/*
 * Callbacks reporting whether the password-change request succeeded or failed.
 */
package drarevia.me.akaka.ui.usercenter.setting.modify_pwd;

import drarevia.me.akaka.base.basemvp.BaseView;

public interface ModifyView extends BaseView {
	void modify_pwd_success();
	void modify_pwd_failure();
}
