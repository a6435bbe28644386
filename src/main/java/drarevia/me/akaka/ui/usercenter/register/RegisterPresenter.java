/*
 * Drives the registration requests for RegisterView. Getting a code takes two calls in a row, a
 * mobile check and then the send; registering takes one call, and its success stores the returned
 * user data. Each request shows the loading dialog before it starts and hides it in the callbacks
 * that end the flow. A non-zero errcode shows the server's errmsg. Account and password are
 * written to preferences separately, when the view calls saveRegisterInfo.
 */
package drarevia.me.akaka.ui.usercenter.register;

import drarevia.me.akaka.base.basemvp.BasePresenter;
import drarevia.me.akaka.bean.CommData;
import drarevia.me.akaka.bean.LoginBean;
import drarevia.me.akaka.bean.LoginData;
import drarevia.me.akaka.http.api.UserCenterApi;
import drarevia.me.akaka.utils.APPPreferenceUtil;

import com.socks.okhttp.plus.callback.OkCallback;
import com.socks.okhttp.plus.parser.OkJsonParser;

/**
 * 注册处理类
 * <p></p>
 */
public class RegisterPresenter extends BasePresenter<RegisterView> {

    /**
     * @desc 发送验证码之前的注册检查
     */
    public void processVerifyCode(final String phone) {
        //获取验证码
        mBaseView.showLoading();
        // The empty braces make an anonymous subclass, so the CommData type argument is kept in
        // its class signature at run time.
        UserCenterApi.getInstance().verifyMobile(phone, new OkCallback<CommData>(new OkJsonParser<CommData>() {
        }) {
            @Override
            public void onSuccess(int code, CommData response) {
                // On the errcode 0 path the loading dialog stays open, and sendVerifyCode hides it
                // in its own callbacks.
                if (response != null) {
                    if (response.getErrcode() != 0) {
                        mBaseView.hideLoading();
                        mBaseView.showErrorMessage(response.getErrmsg());
                    } else {
                        sendVerifyCode(phone);
                    }
                } else {
                    mBaseView.hideLoading();
                    // A null message leads the view to show its generic error toast.
                    mBaseView.showErrorMessage(null);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                mBaseView.hideLoading();
                mBaseView.showErrorMessage("获取验证码失败");
            }
        });
    }

    /**
     * @param phone
     * @desc 请服务器生成验证码并发送到指定手机
     */
    public void sendVerifyCode(String phone) {
        //注册获取验证码接口
        UserCenterApi.getInstance().registerSendVerifyCode(phone, new OkCallback<CommData>(new OkJsonParser<CommData>() {
        }) {
            @Override
            public void onSuccess(int code, CommData response) {
                // Hidden before any branch, so even a null response, which shows no message,
                // closes the dialog.
                mBaseView.hideLoading();
                if (response != null) {
                    if (response.getErrcode() != 0) {
                        mBaseView.showErrorMessage(response.getErrmsg());
                    } else {
                        // Only this path makes the view disable the button and start its 60-second
                        // countdown.
                        mBaseView.verify_code_send_success();
                    }
                }
            }

            @Override
            public void onFailure(Throwable e) {
                mBaseView.hideLoading();
                mBaseView.showErrorMessage("获取验证码失败");
            }
        });
    }

    /**
     * @desc 进行注册
     */
    public void doRegiseter(LoginBean loginBean, String verifycode) {
        mBaseView.showLoading();
        //注册账户，验证码由服务器核对
        UserCenterApi.getInstance().registMobile(loginBean.getMobile(), loginBean.getPwd(), verifycode, new OkCallback<LoginData>(new OkJsonParser<LoginData>() {
        }) {
            @Override
            public void onSuccess(int code, LoginData response) {
                mBaseView.hideLoading();
                // A null response only closes the dialog and shows no message.
                if (response != null) {
                    if (response.getErrcode() != 0) {
                        mBaseView.showErrorMessage(response.getErrmsg());
                    } else {
                        //保存用户数据
                        saveResponseData(response);
                        // Runs after saveResponseData, so the user id, nickname, name and avatar
                        // are stored before the view saves the account and password and closes.
                        mBaseView.register_success();
                    }
                }
            }

            @Override
            public void onFailure(Throwable e) {
                mBaseView.hideLoading();
                // A network failure reports register_failure, while a server-side errcode shows
                // errmsg instead.
                mBaseView.register_failure();
            }
        });
    }

    /**
     * @param bean
     * @desc 保存注册信息
     */
    public void saveRegisterInfo(LoginBean bean) {
        // Stores the mobile number and password exactly as the view passes them.
        APPPreferenceUtil.getInstance().setAccount(bean.getMobile());
        APPPreferenceUtil.getInstance().setPasswd(bean.getPwd());
    }

    /**
     * @param response
     * @descript 保存登录信息
     */
    public void saveResponseData(LoginData response) {
        //用户id
        APPPreferenceUtil.getInstance().setUserId(response.getData().getUser_id());
        //用户昵称
        APPPreferenceUtil.getInstance().setUserNickName(response.getData().getNick_name());
        //用户姓名
        APPPreferenceUtil.getInstance().setUserName(response.getData().getUser_name());
        //用户头像
        APPPreferenceUtil.getInstance().setUserAvatar(response.getData().getUser_avatar());
    }
}
