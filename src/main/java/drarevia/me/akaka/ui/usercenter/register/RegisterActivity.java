/*
 * Registers a new account by mobile number, code and password, passing each request to
 * RegisterPresenter and receiving results back through the RegisterView callbacks. Tapping the
 * get-code button sends the typed number to the presenter. On success, a background thread counts
 * down sixty seconds and pushes button labels through handler to the UI thread, with the button
 * disabled meanwhile. The submit button checks the fields locally before asking the presenter to
 * register. On success the account and password are saved, result code 1 is set and the screen
 * closes. onDestroy interrupts the countdown thread if one was started.
 */
package drarevia.me.akaka.ui.usercenter.register;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import drarevia.me.akaka.R;
import drarevia.me.akaka.base.BaseMvpActivity;
import drarevia.me.akaka.bean.LoginBean;
import drarevia.me.akaka.utils.StringUtils;
import drarevia.me.akaka.utils.ToastUtil;
import drarevia.me.akaka.widget.SearchEditText;

/**
 * 注册活动
 * <p></p>
 */
public class RegisterActivity extends BaseMvpActivity<RegisterView, RegisterPresenter>
        implements RegisterView, View.OnClickListener, Handler.Callback {

    private TextView mTitle;
    //注册信息
    private SearchEditText mEtAccout;//手机账号
    private EditText mEtYzm;//验证码
    private Button mBtnHqYzm;//获取验证码
    private SearchEditText mEtPwd;//密码
    private SearchEditText mEtRePwd;//再次输入密码
    private View mVCheckBox;
    private Button mBtnRegister;//提交注册

    /**
     * Set only by the get-code tap; registration reads the account field again, so the two may
     * differ.
     */
    private String phone;

    /**
     * Filled on each submit tap and read again by register_success, which saves these values after
     * the server accepts them.
     */
    private String account = "";
    private String password = "";
    private String rePassword = "";
    private String verifycode;
    /**
     * Matches the what value the countdown thread puts on every message, so handleMessage routes
     * those messages to the button label.
     */
    private static final int YANZHENMA = 0;//获取验证码

    private Handler handler;
    private Thread countdown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreateView(R.layout.activity_register);
    }

    @Override
    public RegisterPresenter initPresenter() {
        return new RegisterPresenter();
    }

    @Override
    protected void findWidgets() {
        mTitle = findView(R.id.tv_common_title);

        //注册信息
        mEtAccout = findView(R.id.et_username);   //手机账号
        mEtYzm = findView(R.id.et_yzm);       //验证码
        mBtnHqYzm = findView(R.id.btn_hq_yzm);      //获取验证码
        mEtPwd = findView(R.id.et_pwd);      //密码
        mEtRePwd = findView(R.id.et_repwd);    //再次输入密码
        mVCheckBox = findView(R.id.v_checkbox);
        mBtnRegister = findView(R.id.btn_submit);    //提交注册

        // Created on the thread running findWidgets, so messages sent from the countdown thread
        // are handled by handleMessage on that thread's looper.
        handler = new Handler(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countdown != null) {
            // Interrupting makes the pending Thread.sleep throw and ends the loop, so the thread
            // stops posting label updates to the destroyed screen; the catch also skips
            // re-enabling the button.
            countdown.interrupt();
        }
    }

    @Override
    protected void initComponent() {
        mTitle.setText("注册");
    }

    @Override
    protected void initListener() {
        super.initListener();
        mBtnHqYzm.setOnClickListener(this);
        mVCheckBox.setOnClickListener(this);
        mBtnRegister.setOnClickListener(this);
    }

    @Override
    public void showLoading() {
        showDialog("正在请求服务器...");
    }

    @Override
    public void hideLoading() {
        closeDialog();
    }

    @Override
    public void showErrorMessage(String message) {
        // A null or empty message, which the presenter passes when the server body is missing,
        // falls back to a generic error toast.
        if (!StringUtils.isEmpty(message)) {
            ToastUtil.showToast(mContext, message);
        } else {
            ToastUtil.showToast(mContext, "返回信息错误!");
        }
    }

    @Override
    public void register_success() {
        ToastUtil.showToast(mContext, "注册成功!");
        //将新的注册信息保存
        presenter.saveRegisterInfo(new LoginBean(account, password));
        Intent intent = new Intent();
        //设置返回数据
        this.setResult(1, intent);
        finish();
    }

    @Override
    public void register_failure() {
        ToastUtil.showToast(mContext, "注册失败");
    }


    /**
     * 发送验证码成功
     */
    @Override
    public void verify_code_send_success() {
        ToastUtil.showToast(mContext, "验证码已发送，请注意查收!");
        //倒计时60s
        mBtnHqYzm.setClickable(false);
        countdown = new Thread() {

            @Override
            public void run() {
                try {
                    // Counts i from 60 down to 0, so 61 labels are posted, from "获取验证码(60)" to
                    // "获取验证码(0)", one second apart. The plain label follows after the last sleep,
                    // roughly 61 seconds after the tap.
                    for (int i = 60; i > -1; i--) {
                        Message msg = new Message();
                        msg.what = 0;
                        msg.obj = "获取验证码(" + i + ")";
                        handler.sendMessage(msg);
                        Thread.sleep(1000);
                    }
                    Message msg = new Message();
                    msg.what = 0;
                    msg.obj = "获取验证码";
                    handler.sendMessage(msg);
                    // Clickability is changed through runOnUiThread because view changes must
                    // happen on the UI thread; the label reset goes through handler instead.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mBtnHqYzm.setClickable(true);
                        }
                    });
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // No Runnable was given to this Thread, so Thread.run does nothing here.
                super.run();
            }
        };
        countdown.start();
    }

    @Override
    public void onClick(View view) {
        if (view == mBtnRegister) {
            // Fields are trimmed before they are stored and checked, so surrounding spaces never
            // count toward lengths.
            account = mEtAccout.getText().toString().trim();
            verifycode = mEtYzm.getText().toString().trim();
            password = mEtPwd.getText().toString().trim();
            rePassword = mEtRePwd.getText().toString().trim();
            // Checks stop at the first failure, in this order: empty account, code or password;
            // account not exactly 11 characters; password outside 6 to 16 characters (e.g.
            // "abc12", with 5, is rejected); then a mismatch with the repeat. For the account only
            // the length is checked, not whether it is all digits.
            if (TextUtils.isEmpty(account)) {
                ToastUtil.showToast(mContext, "登录账号不能为空");
                mEtAccout.requestFocus();
            } else if (TextUtils.isEmpty(verifycode)) {
                ToastUtil.showToast(mContext, "验证码不能为空");
                mEtYzm.requestFocus();
            } else if (TextUtils.isEmpty(password)) {
                ToastUtil.showToast(mContext, "密码不能为空");
                mEtPwd.requestFocus();
            } else if (account.length() != 11) {
                ToastUtil.showToast(mContext, "请输入11位登录账号");
                mEtAccout.requestFocus();
            } else if (password.length() < 6 || password.length() > 16) {
                ToastUtil.showToast(mContext, "请输入6-16位登录密码");
                mEtPwd.requestFocus();
            } else if (!password.equals(rePassword)) {
                ToastUtil.showToast(mContext, "两次输入密码不一致!");
                // Both password fields are cleared on a mismatch so they are re-entered together.
                mEtPwd.setText("");
                mEtRePwd.setText("");
                mEtPwd.requestFocus();
            } else {
                presenter.doRegiseter(new LoginBean(account, password), verifycode);
            }
        } else if (view == mBtnHqYzm) {
            phone = mEtAccout.getText().toString().trim();
            // An empty number is ignored silently, and no length check runs before the request.
            if (!StringUtils.isEmpty(phone)) {
                presenter.processVerifyCode(phone);
            }
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case YANZHENMA:
                mBtnHqYzm.setText(String.valueOf(msg.obj));
                break;
        }
        // Returning false lets the Handler also call its own handleMessage, which does nothing for
        // a Handler built from a callback.
        return false;
    }
}
