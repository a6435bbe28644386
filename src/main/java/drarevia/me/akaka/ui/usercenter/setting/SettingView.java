/*
 * Settings screen callbacks for cache size and message toasts.
 */
package drarevia.me.akaka.ui.usercenter.setting;

import drarevia.me.akaka.base.basemvp.BaseView;

public interface SettingView extends BaseView {

	void setCacheSize(String cacheSize);

	void showErrorMsg(String errorMsg);

}
