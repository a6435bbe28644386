/*
 * Connects UserInfoView to the user-center API and to the profile kept in APPPreferenceUtil.
 * getUserInfo reads the cached profile for the screen, and doModifyUserInfo sends an edit and
 * reports the outcome through the view. saveUserInfo writes accepted edits back to the same
 * preference keys that getUserInfo reads.
 */
package drarevia.me.akaka.ui.usercenter.user_info;

import drarevia.me.akaka.base.basemvp.BasePresenter;
import drarevia.me.akaka.bean.CommData;
import drarevia.me.akaka.bean.UserBean;
import drarevia.me.akaka.bean.UserInfoData;
import drarevia.me.akaka.http.api.UserCenterApi;
import drarevia.me.akaka.utils.APPPreferenceUtil;
import drarevia.me.akaka.utils.StringUtils;

import com.socks.okhttp.plus.callback.OkCallback;
import com.socks.okhttp.plus.parser.OkJsonParser;

public class UserInfoPresenter extends BasePresenter<UserInfoView> {
    public void doModifyUserInfo(UserBean userBean) {
        mBaseView.showLoading();
        // The empty braces create an anonymous subclass, which keeps CommData available at runtime
        // as the type argument of the parser's generic superclass.
        UserCenterApi.getInstance().modifyUserInfo(userBean, new OkCallback<CommData>(new OkJsonParser<CommData>() {
        }) {
            @Override
            public void onSuccess(int code, CommData data) {
                mBaseView.hideLoading();
                // A null body only hides the dialog; the view gets no success or error call in
                // that case.
                if (data != null) {
                    // Any nonzero errcode counts as a rejection and shows the server's message;
                    // only 0 leads to modify_userinfo_success.
                    if (data.getErrcode() != 0) {
                        mBaseView.showErrorMessage(data.getErrmsg());
                    } else {
                        mBaseView.modify_userinfo_success();
                    }
                }
            }

            @Override
            public void onFailure(Throwable e) {
                mBaseView.hideLoading();
                mBaseView.modify_userinfo_failure();
            }
        });
    }

    public void saveUserInfo(UserBean data) {
        // Only name, third mobile, gender and card number are written; the user id and avatar stay
        // as stored.
        APPPreferenceUtil.getInstance().setUserName(data.getUser_name());
        APPPreferenceUtil.getInstance().setThirdMobile(data.getThird_mobile());
        APPPreferenceUtil.getInstance().setSexy(data.getGender());
        APPPreferenceUtil.getInstance().setCardNo(data.getCard_no());
    }

    public UserInfoData.DataEntity getUserInfo() {
        UserInfoData.DataEntity data = null;
        // An empty stored user id, as after logout, makes this return null instead of a profile.
        if (!StringUtils.isEmpty(APPPreferenceUtil.getInstance().getUserId())) {
            data = new UserInfoData.DataEntity();
            data.setUser_id(APPPreferenceUtil.getInstance().getUserId());
            data.setUser_avatar(APPPreferenceUtil.getInstance().getUserAvatar());
            data.setUser_name(APPPreferenceUtil.getInstance().getUserName());
            data.setGender(APPPreferenceUtil.getInstance().getSexy());
            data.setThird_mobile(APPPreferenceUtil.getInstance().getThirdMobile());
            data.setCard_no(APPPreferenceUtil.getInstance().getCardNo());
        }
        return data;
    }
}
