/*
 * Shows the profile stored in preferences and lets the user change gender, name, card number and
 * third mobile, sending the change through UserInfoPresenter only if something differs.
 * initComponent needs findWidgets to have run first, because findWidgets creates the two UserBean
 * snapshots that initComponent fills. oldUserInfo mirrors what was loaded, and newUserInfo is
 * rebuilt from the widgets on each submit. A submit whose bean equals oldUserInfo is refused with
 * a toast; otherwise the presenter sends it and calls back modify_userinfo_success or
 * modify_userinfo_failure. On success newUserInfo is written back to preferences before the screen
 * closes.
 */
package drarevia.me.akaka.ui.usercenter.user_info;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;

import drarevia.me.akaka.R;
import drarevia.me.akaka.base.BaseMvpActivity;
import drarevia.me.akaka.bean.UserBean;
import drarevia.me.akaka.bean.UserInfoData;
import drarevia.me.akaka.utils.StringUtils;
import drarevia.me.akaka.utils.ToastUtil;
import drarevia.me.akaka.widget.RoundedImageView;
import drarevia.me.akaka.widget.SearchEditText;

import com.squareup.picasso.Picasso;

public class UserInfoActivity extends BaseMvpActivity<UserInfoView, UserInfoPresenter> implements UserInfoView, View.OnClickListener {
    private RoundedImageView mAvatar;
    private SearchEditText mEtUserName, mEtCardNo, mEtThirdMobile;
    private RadioButton mRbMale, mRbFemale;
    private Button mBtnSubmit;
    /**
     * oldUserInfo is the loaded snapshot and is used only for comparison. newUserInfo is reused
     * across clicks, and each submit overwrites its four editable fields.
     */
    private UserBean oldUserInfo, newUserInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreateView(R.layout.activity_user_info);
    }

    @Override
    public UserInfoPresenter initPresenter() {
        return new UserInfoPresenter();
    }

    @Override
    protected void findWidgets() {
        mAvatar = findView(R.id.me_avater);
        mRbMale = findView(R.id.radio_male);
        mRbFemale = findView(R.id.radio_female);
        mEtUserName = findView(R.id.et_username);
        mEtCardNo = findView(R.id.et_cardno);
        mEtThirdMobile = findView(R.id.et_third_mobile);
        mBtnSubmit = findView(R.id.btn_submit);
        oldUserInfo = new UserBean();
        // These are pre-set to empty strings so that, when nothing is stored, the old snapshot
        // holds the same value an empty trimmed field produces, and an untouched form can compare
        // equal.
        oldUserInfo.setCard_no("");
        oldUserInfo.setThird_mobile("");
        newUserInfo = new UserBean();
    }

    @Override
    protected void initComponent() {
        // This is null when no user id is stored; the form then stays blank and both beans keep a
        // null user id.
        UserInfoData.DataEntity data = presenter.getUserInfo();
        if (data != null) {
            oldUserInfo.setUser_id(data.getUser_id());
            // The id goes into both beans, so it never differs between them in the comparison on
            // submit.
            newUserInfo.setUser_id(data.getUser_id());
            if (!StringUtils.isEmpty(data.getUser_avatar())) {
                Picasso.with(mContext).load(data.getUser_avatar()).placeholder(R.mipmap.user_placeholder).error(R.mipmap.user_placeholder).into(mAvatar);
            }
            if (!StringUtils.isEmpty(data.getGender())) {
                oldUserInfo.setGender(data.getGender());
                // A gender value other than "1" or "2" leaves both radio buttons unchecked, but it
                // is still kept in oldUserInfo.
                if (data.getGender().equals("1")) {
                    mRbMale.setChecked(true);
                } else if (data.getGender().equals("2")) {
                    mRbFemale.setChecked(true);
                }
            }
            if (!StringUtils.isEmpty(data.getUser_name())) {
                oldUserInfo.setUser_name(data.getUser_name());
                mEtUserName.setText(data.getUser_name());
            }
            if (!StringUtils.isEmpty(data.getCard_no())) {
                oldUserInfo.setCard_no(data.getCard_no());
                mEtCardNo.setText(data.getCard_no());
            }
            if (!StringUtils.isEmpty(data.getThird_mobile())) {
                oldUserInfo.setThird_mobile(data.getThird_mobile());
                mEtThirdMobile.setText(data.getThird_mobile());
            }
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        mBtnSubmit.setOnClickListener(this);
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
        if (!StringUtils.isEmpty(message)) {
            ToastUtil.showToast(mContext, message);
        } else {
            ToastUtil.showToast(mContext, "返回信息错误!");
        }
    }

    @Override
    public void modify_userinfo_success() {
        // Saves the bean that was just sent, so preferences match what the server accepted and the
        // next getUserInfo returns it.
        presenter.saveUserInfo(newUserInfo);
        ToastUtil.showToast(mContext, "修改用户信息成功!");
        finish();
    }

    @Override
    public void modify_userinfo_failure() {
        ToastUtil.showToast(mContext, "修改用户信息失败");
    }

    @Override
    public void onClick(View v) {
        if (v == mBtnSubmit) {
            // Anything other than the male button being checked, including neither button, yields
            // "2".
            newUserInfo.setGender(mRbMale.isChecked() ? "1" : "2");
            newUserInfo.setUser_name(mEtUserName.getText().toString().trim());
            newUserInfo.setCard_no(mEtCardNo.getText().toString().trim());
            newUserInfo.setThird_mobile(mEtThirdMobile.getText().toString().trim());
            if (!newUserInfo.equals(oldUserInfo)) {
                presenter.doModifyUserInfo(newUserInfo);
            } else {
                ToastUtil.showToast(mContext, "请修改后提交!");
            }
        }
    }
}
