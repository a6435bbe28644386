/*
 * Callbacks the login presenter uses to report the two-step outcome.
 */
package drarevia.me.akaka.ui.usercenter.login;

import drarevia.me.akaka.base.basemvp.BaseView;

public interface LoginView extends BaseView{

    void success();

    void failure();
}
