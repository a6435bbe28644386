/*
 * Password change screen. onClick reads the three trimmed fields and checks them in a fixed order,
 * stopping at the first failure with a toast and clearing and focusing the field involved. Only
 * when every check passes does it call presenter.doModifyPsw. The presenter answers through
 * modify_pwd_success, modify_pwd_failure or showErrorMessage. On success the new password is
 * written to local storage and the screen closes.
 */
package drarevia.me.akaka.ui.usercenter.setting.modify_pwd;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import drarevia.me.akaka.R;
import drarevia.me.akaka.base.BaseMvpActivity;
import drarevia.me.akaka.utils.StringUtils;
import drarevia.me.akaka.utils.ToastUtil;

/**
 * DESCRIPTION:修改密码
 */

public class ModifyPwdActivity extends BaseMvpActivity<ModifyView, ModifyPwdPresenter> implements ModifyView, View.OnClickListener {

	private EditText mOldPwd, mNewPwd, mReNewPwd;
	private Button mBtnSubmit;
	/**
	 * These hold the trimmed values from the latest submit. modify_pwd_success later reads pwd, so
	 * it must be set before the request returns.
	 */
	private String oldpwd = "";
	private String pwd = "";
	private String repwd = "";
	private TextView mTitle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		onCreateView(R.layout.activity_modify_psw);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		presenter.dettach();
	}

	@Override
	public ModifyPwdPresenter initPresenter() {
		return new ModifyPwdPresenter();
	}

	@Override
	protected void findWidgets() {
		mTitle = findView(R.id.tv_common_title);
		mOldPwd = findView(R.id.modify_psw_old_psw);
		mNewPwd = findView(R.id.modify_psw_new_psw);
		mReNewPwd = findView(R.id.modify_re_new_psw);
		mBtnSubmit = findView(R.id.btn_submit);
	}

	@Override
	protected void initListener() {
		super.initListener();
		mBtnSubmit.setOnClickListener(this);
	}

	@Override
	protected void initComponent() {
		mTitle.setText(R.string.modify_psw);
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
		// Null or empty server text is replaced by a generic message.
		if (!StringUtils.isEmpty(message)) {
			ToastUtil.showToast(mContext, message);
		} else {
			ToastUtil.showToast(mContext, "返回信息出错!");
		}
	}

	@Override
	public void onClick(View v) {
		if(v == mBtnSubmit) {
			oldpwd = mOldPwd.getText().toString().trim();
			pwd = mNewPwd.getText().toString().trim();
			repwd = mReNewPwd.getText().toString().trim();
			if(StringUtils.isEmpty(oldpwd)) {
				ToastUtil.showToast(mContext, "密码不能为空");
				mOldPwd.requestFocus();
			} else if(!presenter.verifyPwd(oldpwd)) {
				ToastUtil.showToast(mContext, "用户密码错误!");
				mOldPwd.setText("");
				mOldPwd.requestFocus();
			} else if(StringUtils.isEmpty(pwd)) {
				ToastUtil.showToast(mContext, "密码不能为空!");
				mNewPwd.setText("");
				mNewPwd.requestFocus();
			} else if(StringUtils.isEmpty(repwd)) {
				ToastUtil.showToast(mContext, "密码不能为空!");
				mReNewPwd.setText("");
				mReNewPwd.requestFocus();
			} else if(!pwd.equals(repwd)) {
				ToastUtil.showToast(mContext, "两次输入的密码不相同!");
				mNewPwd.setText("");
				mReNewPwd.setText("");
				mNewPwd.requestFocus();
			} else if(pwd.length() < 6) {
				ToastUtil.showToast(mContext, "请输入6-16位登录密码");
				mNewPwd.setText("");
				mReNewPwd.setText("");
				mNewPwd.requestFocus();
			} else {
				//上传修改密码
				presenter.doModifyPsw(oldpwd, pwd);
			}
		}
	}

	@Override
	public void modify_pwd_success() {
		// Stores pwd, the value trimmed at the last submit, so verifyPwd matches it next time.
		presenter.updataPwd(pwd);
		ToastUtil.showToast(mContext, "密码修改成功!");
		finish();
	}

	@Override
	public void modify_pwd_failure() {
		ToastUtil.showToast(mContext, "密码修改失败!");
	}

}
