/*
 * Login screen that checks the typed account and password, passes them to the presenter for a
 * server login, and on success saves the credentials and profile before closing. All three
 * clickable widgets share one click handler, which picks the action by comparing the clicked view.
 * The forgot-password screen is started for a result, and when it returns result code 1 both
 * fields are refilled from the stored login info. The account and password fields keep the last
 * submitted values so that success() saves exactly what was sent.
 */
package drarevia.me.akaka.ui.usercenter.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import drarevia.me.akaka.R;
import drarevia.me.akaka.base.BaseMvpActivity;
import drarevia.me.akaka.bean.LoginBean;
import drarevia.me.akaka.ui.usercenter.forget_pwd.ForgetPwdActivity;
import drarevia.me.akaka.ui.usercenter.register.RegisterActivity;
import drarevia.me.akaka.utils.ToastUtil;
import drarevia.me.akaka.widget.SearchEditText;

public class LoginActivity extends BaseMvpActivity<LoginView, LoginPresenter> implements LoginView, View.OnClickListener {

    private ImageView mIvLogo;             //登录标志
    private EditText mEtAccout;            //登录账号
    private SearchEditText mEtPwd;               //登录密码
    private TextView mTvForgetPwd;         //忘记密码
    private Button mBtnLogin;              //登录按钮
    private Button mBtnRegister;           //注册按钮

    /**
     * Set in onClick just before doLogin and read again in success(), so these carry the submitted
     * values across the asynchronous login.
     */
    private String account = "";        //登录手机账号
    private String password = "";       //登录密码


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreateView(R.layout.activity_login);
    }

    @Override
    public LoginPresenter initPresenter() {
        return new LoginPresenter();
    }

    @Override
    protected void findWidgets() {
        mIvLogo = findView(R.id.iv_logo);
        mEtAccout = findView(R.id.login_editText_personName);
        mEtPwd = findView(R.id.login_editText_password);
        mTvForgetPwd = findView(R.id.tv_forgetpwd);
        mBtnLogin = findView(R.id.btn_login);
        mBtnRegister = findView(R.id.btn_regist);
    }

    @Override
    protected void initComponent() {

    }

    @Override
    protected void initListener() {
        super.initListener();
        mBtnLogin.setOnClickListener(this);
        mBtnRegister.setOnClickListener(this);
        mTvForgetPwd.setOnClickListener(this);
    }

    @Override
    public void showLoading() {
        showDialog("正在登陆...");
    }

    @Override
    public void hideLoading() {
        closeDialog();
    }

    @Override
    public void showErrorMessage(String message) {
        ToastUtil.showToast(mContext, message);
    }

    /**
     * Called by the presenter only after both the login and the profile request succeed;
     * saveUserInfo reads the profile the presenter merged from those two responses, so it must run
     * before finish() and only on this path.
     */
    @Override
    public void success() {
        ToastUtil.showToast(mContext, "登录成功!");
        presenter.saveLogInfo(new LoginBean(account,password));
        presenter.saveUserInfo();
        finish();
    }

    @Override
    public void failure() {
        ToastUtil.showToast(mContext, "用户名错误或密码不正确");
    }

    @Override
    public void onClick(View view) {
        if (view == mBtnLogin) {        //登陆按钮
            // Both values are trimmed first, so " 13800000000 " counts as 11 characters.
            account = mEtAccout.getText().toString().trim();
            password = mEtPwd.getText().toString().trim();
            // Checks run in this order and only the first failing one shows a toast; for account
            // "123" with an empty password the toast is the empty-password one, because emptiness
            // is checked before account length.
            if (TextUtils.isEmpty(account)){
                ToastUtil.showToast(mContext,"登录账号不能为空");
            }else if (TextUtils.isEmpty(password)){
                ToastUtil.showToast(mContext,"密码不能为空");
            }
            else if (account.length()<11){
                ToastUtil.showToast(mContext,"请输入11位登录账号");
            }
            else if (password.length()<6 || password.length()>16){
                ToastUtil.showToast(mContext,"请输入6-16位登录密码");
            }
            else {
                presenter.doLogin(new LoginBean(account, password));
            }
        } else if (view == mBtnRegister) {       //注册
            // FLAG_ACTIVITY_FORWARD_RESULT passes this screen's result target on to the register
            // screen, and finish() takes the login screen off the back stack.
            startActivity(new Intent(mContext, RegisterActivity.class).addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT));
            finish();
        } else if (view == mTvForgetPwd) {       //忘记密码
            // Request code 1 is the one matched in onActivityResult.
            startActivityForResult(new Intent(mContext, ForgetPwdActivity.class),1);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 1 with result code 1 refills the fields; any other result leaves what the
        // user typed.
        switch (requestCode){
            case 1:
                if (resultCode == 1) {
                    remeberPwd();
                }
                break;
        }
    }

    /**
     * Fills both fields with the account and password last written through the presenter's
     * saveLogInfo.
     */
    private void remeberPwd() {
        LoginBean data = presenter.getLogInfo();
        mEtAccout.setText(data.getMobile());
        mEtPwd.setText(data.getPwd());
    }

}
