package drarevia.me.akaka.ui.usercenter.register;

import drarevia.me.akaka.base.basemvp.BaseView;

/**
 * 注册视图接口
 * <p></p>
 */
public interface RegisterView extends BaseView {

    //发送验证码成功
    void verify_code_send_success();

    //注册成功
    void register_success();

    //注册失败
    void register_failure();

}
