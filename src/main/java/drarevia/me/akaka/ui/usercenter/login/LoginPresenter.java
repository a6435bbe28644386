/*
 * Runs login as two chained requests, a mobile login and then a profile fetch keyed by the
 * returned user id, merging both answers into one shared profile object. doLogin shows loading and
 * fills the basic fields, and its success path calls getUserInfo, whose success fills the rest,
 * hides loading and tells the view. The view then calls saveLogInfo and saveUserInfo to write the
 * credentials and merged profile to app preferences, and getLogInfo reads the credentials back. A
 * nonzero errcode shows the server message, while a request failure calls failure().
 */
package drarevia.me.akaka.ui.usercenter.login;

import drarevia.me.akaka.base.basemvp.BasePresenter;
import drarevia.me.akaka.bean.LoginBean;
import drarevia.me.akaka.bean.LoginData;
import drarevia.me.akaka.bean.UserInfoData;
import drarevia.me.akaka.http.api.UserCenterApi;
import drarevia.me.akaka.utils.APPPreferenceUtil;

import com.socks.okhttp.plus.callback.OkCallback;
import com.socks.okhttp.plus.parser.OkJsonParser;

public class LoginPresenter extends BasePresenter<LoginView>{

    /**
     * Filled in two stages and read by saveUserInfo; created on the first doLogin and reused
     * afterwards, so values from an earlier attempt stay until overwritten.
     */
    private UserInfoData.DataEntity userInfoData = null;

    public void doLogin(LoginBean loginBean){
        if (userInfoData == null) {
            userInfoData = new UserInfoData.DataEntity();
        }
        // The dialog stays up across both requests: the login success path does not hide it, the
        // profile callback does.
        mBaseView.showLoading();
        OkCallback<LoginData> callback = new OkCallback<LoginData>(new OkJsonParser<LoginData>() {
        }) {
            @Override
            public void onSuccess(int code, LoginData data) {
                if (data!=null){
                    // errcode 0 means success; any other value shows errmsg and ends the flow
                    // without calling failure().
                    if (data.getErrcode()!=0){
                        mBaseView.hideLoading();
                        mBaseView.showErrorMessage(data.getErrmsg());
                    }else {
                        userInfoData.setUser_id(data.getData().getUser_id());
                        userInfoData.setUser_name(data.getData().getUser_name());
                        userInfoData.setNick_name(data.getData().getNick_name());
                        userInfoData.setUser_avatar(data.getData().getUser_avatar());
                        userInfoData.setUser_email(data.getData().getUser_email());
                        userInfoData.setUser_mobile(data.getData().getUser_mobile());
                        userInfoData.setThird_mobile(data.getData().getThird_mobile());
                        // The profile request uses the user id set a few lines above, so it must
                        // come after those setters.
                        getUserInfo();
                    }
                }
            }

            @Override
            public void onFailure(Throwable e) {
                mBaseView.hideLoading();
                mBaseView.failure();
            }
        };
        UserCenterApi.getInstance().loginMobile(loginBean,callback);
    }

    /**
     * Expects userInfoData to exist with its user id already set, which doLogin ensures before
     * calling this.
     */
    public void getUserInfo(){
        OkCallback<UserInfoData> callback = new OkCallback<UserInfoData>(new OkJsonParser<UserInfoData>() {
        }) {
            @Override
            public void onSuccess(int code, UserInfoData data) {
                // Hidden first on any parsed response, since this is the last request in the
                // chain.
                mBaseView.hideLoading();
                if (data!=null){
                    if (data.getErrcode()!=0){
                        mBaseView.showErrorMessage(data.getErrmsg());
                    }else {
                        userInfoData.setUser_tel(data.getData().getUser_tel());
                        userInfoData.setBirthday(data.getData().getBirthday());
                        userInfoData.setCard_no(data.getData().getCard_no());
                        userInfoData.setGender(data.getData().getGender());
                        userInfoData.setIs_local(data.getData().getIs_local());
                        userInfoData.setIs_identity(data.getData().getIs_identity());
                        userInfoData.setReg_addr(data.getData().getReg_addr());
                        // The view is told only once both stages have been merged into
                        // userInfoData.
                        mBaseView.success();
                    }
                }
            }

            @Override
            public void onFailure(Throwable e) {
                mBaseView.hideLoading();
                mBaseView.failure();
            }
        };
        UserCenterApi.getInstance().getUserInfo(userInfoData.getUser_id(),callback);
    }

    /**
     * Copies fields from both stages into preferences; meaningful only after success(), when both
     * responses have been merged.
     */
    public void saveUserInfo(){
        APPPreferenceUtil.getInstance().setUserId(userInfoData.getUser_id());
        APPPreferenceUtil.getInstance().setUserNickName(userInfoData.getNick_name());
        APPPreferenceUtil.getInstance().setUserName(userInfoData.getUser_name());
        APPPreferenceUtil.getInstance().setUserAvatar(userInfoData.getUser_avatar());
        APPPreferenceUtil.getInstance().setUserEmail(userInfoData.getUser_email());
        APPPreferenceUtil.getInstance().setUserMobile(userInfoData.getUser_mobile());
        APPPreferenceUtil.getInstance().setThirdMobile(userInfoData.getThird_mobile());
        APPPreferenceUtil.getInstance().setSexy(userInfoData.getGender());
        APPPreferenceUtil.getInstance().setCardNo(userInfoData.getCard_no());
        APPPreferenceUtil.getInstance().setBirthday(userInfoData.getBirthday());
        APPPreferenceUtil.getInstance().setLocal(userInfoData.getIs_local());
        APPPreferenceUtil.getInstance().setUserTel(userInfoData.getUser_tel());
        APPPreferenceUtil.getInstance().setRegAddr(userInfoData.getReg_addr());
    }

    /**
     * Builds a new LoginBean from the stored account and password; LoginActivity uses it to refill
     * its fields after forgot-password returns.
     */
    public LoginBean getLogInfo(){
        return new LoginBean(APPPreferenceUtil.getInstance().getAccount(),APPPreferenceUtil.getInstance().getPasswd());
    }

    public void saveLogInfo(LoginBean logInfo){
        APPPreferenceUtil.getInstance().setAccount(logInfo.getMobile());
        APPPreferenceUtil.getInstance().setPasswd(logInfo.getPwd());
    }
}
