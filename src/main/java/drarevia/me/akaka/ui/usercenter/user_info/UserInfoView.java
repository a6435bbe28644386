/*
 * Callbacks that UserInfoPresenter uses to report how a profile edit ended.
 */
package drarevia.me.akaka.ui.usercenter.user_info;

import drarevia.me.akaka.base.basemvp.BaseView;

public interface UserInfoView extends BaseView{
    void modify_userinfo_success();
    void modify_userinfo_failure();
}
