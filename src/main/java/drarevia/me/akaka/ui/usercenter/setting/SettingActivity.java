/*
 * Settings screen that sends row clicks either to other screens or to its presenter. This activity
 * registers itself as the click listener for every row and for the logout button. Password change,
 * system notices and about each open a new activity. Clear-cache and logout go through
 * SettingPresenter, which reports back through the SettingView callbacks that show or hide the
 * loading dialog and show toasts.
 */
package drarevia.me.akaka.ui.usercenter.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import drarevia.me.akaka.R;
import drarevia.me.akaka.base.BaseMvpActivity;
import drarevia.me.akaka.ui.usercenter.my_message.MyMessageActivity;
import drarevia.me.akaka.ui.usercenter.setting.modify_pwd.ModifyPwdActivity;
import drarevia.me.akaka.utils.StringUtils;
import drarevia.me.akaka.utils.ToastUtil;

public class SettingActivity extends BaseMvpActivity<SettingView, SettingPresenter> implements SettingView, View.OnClickListener {
	private TextView mTitle;
	/**
	 * onClick tells these rows apart by comparing view references.
	 */
	private RelativeLayout mRlModifyPwd, mRlNoticeSystem, mRlShare, mRlClearCache, mRlAbout;
	private Button mBtnLogout;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		onCreateView(R.layout.activity_setting);
	}

	@Override
	public SettingPresenter initPresenter() {
		return new SettingPresenter();
	}

	@Override
	protected void findWidgets() {
		mTitle = findView(R.id.tv_common_title);
		mRlModifyPwd = findView(R.id.rl_modify_pwd);
		mRlNoticeSystem = findView(R.id.rl_notice_system);
		mRlShare = findView(R.id.rl_share);
		mRlClearCache = findView(R.id.rl_clear_cache);
		mRlAbout = findView(R.id.rl_about);
		mBtnLogout = findView(R.id.btn_logout);
	}

	@Override
	protected void initComponent() {
		mTitle.setText("设置");
	}


	@Override
	protected void initListener() {
		// Keeps any listeners the base class registers before adding the row handlers.
		super.initListener();
		mRlModifyPwd.setOnClickListener(this);
		mRlNoticeSystem.setOnClickListener(this);
		mRlShare.setOnClickListener(this);
		mRlClearCache.setOnClickListener(this);
		mRlAbout.setOnClickListener(this);
		mBtnLogout.setOnClickListener(this);
	}


	@Override
	public void showLoading() {
		// Only cleanCache calls this here, which is why the dialog text says the cache is being
		// cleared.
		showDialog("清理缓存中...");
	}

	@Override
	public void hideLoading() {
		closeDialog();
	}

	@Override
	public void showErrorMessage(String message) {
		ToastUtil.showToast(mContext, message);
	}

	@Override
	public void setCacheSize(String cacheSize) {

	}

	@Override
	public void showErrorMsg(String errorMsg) {
		// Null or empty text falls back to a fixed phone-number verification error message.
		if (!StringUtils.isEmpty(errorMsg)) {
			ToastUtil.showToast(mContext, errorMsg);
		} else {
			ToastUtil.showToast(mContext, "手机号码验证出错!");
		}
	}

	@Override
	public void onClick(View v) {
		if (v == mRlModifyPwd) {
			startActivity(new Intent(mContext, ModifyPwdActivity.class));
		} else if (v == mRlNoticeSystem) {
			Intent intent = new Intent(mContext, MyMessageActivity.class);
			// Opens the message list with an int extra "type" of 3.
			intent.putExtra("type", 3);
			startActivity(intent);
		} else if (v == mRlShare) {

		} else if (v == mRlClearCache) {
			presenter.cleanCache();
		} else if (v == mRlAbout) {
			startActivity(new Intent(mContext, AboutActivity.class));
		} else if (v == mBtnLogout) {
			// The presenter clears stored login data and shows its toast synchronously, before
			// finish closes this screen.
			presenter.logout();
			finish();
		}
	}
}
