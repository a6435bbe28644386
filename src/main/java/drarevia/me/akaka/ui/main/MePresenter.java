/*
 * Builds the current user from values kept in app preferences. It returns null when no user id is
 * stored, which MeFragment treats as logged out.
 */
package drarevia.me.akaka.ui.main;

import drarevia.me.akaka.base.basemvp.BasePresenter;
import drarevia.me.akaka.bean.LoginData;
import drarevia.me.akaka.utils.APPPreferenceUtil;
import drarevia.me.akaka.utils.StringUtils;

public class MePresenter extends BasePresenter<MeView> {
    /**
     * Avatar, name and id are copied from preferences only when the id is non-empty.
     */
    public LoginData.DataEntity getUserInfo() {
        LoginData.DataEntity dataEntity = null;
        // load data from sharedPreferences
        if(!StringUtils.isEmpty(APPPreferenceUtil.getInstance().getUserId())){
            dataEntity = new LoginData.DataEntity();
            dataEntity.setUser_avatar(APPPreferenceUtil.getInstance().getUserAvatar());
            dataEntity.setUser_name(APPPreferenceUtil.getInstance().getUserName());
            dataEntity.setUser_id(APPPreferenceUtil.getInstance().getUserId());
        }
        return dataEntity;
    }
}
