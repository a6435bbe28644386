/*
 * Tests the profile screen: one test edits name, card number, second mobile and gender, then
 * checks the record in server.store() and a freshly opened screen. One checks that submitting an
 * unchanged form is refused and keeps the screen open, also when card number and second mobile are
 * empty. One calls UserCenterApi.updataUserInfo directly and waits on its callback.
 */
package drarevia.me.akaka.ui.usercenter.user_info;

import android.widget.RadioButton;

import org.junit.Test;

import java.util.Map;

import drarevia.me.akaka.AppTest;
import drarevia.me.akaka.R;
import drarevia.me.akaka.bean.CommData;
import drarevia.me.akaka.http.api.UserCenterApi;
import drarevia.me.akaka.utils.APPPreferenceUtil;

import com.socks.okhttp.plus.callback.OkCallback;
import com.socks.okhttp.plus.parser.OkJsonParser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class UserInfoActivityTest extends AppTest {

    @Test
    public void savesTheEditedInfoAtTheServer() throws Exception {
        login();
        UserInfoActivity info = start(UserInfoActivity.class);
        // The form starts filled with the logged-in user's profile, so these expected values
        // depend on the seed data.
        assertEquals("张伟", text(info, R.id.et_username));
        assertTrue(((RadioButton) info.findViewById(R.id.radio_male)).isChecked());

        type(info, R.id.et_username, "张小伟");
        type(info, R.id.et_cardno, "110101199005120011");
        type(info, R.id.et_third_mobile, "13900139001");
        ((RadioButton) info.findViewById(R.id.radio_female)).setChecked(true);
        assertEquals("修改用户信息成功!", toastAfter(() -> click(info, R.id.btn_submit)));
        assertTrue(info.isFinishing());

        Map<String, Object> user = server.store().user(MOBILE);
        assertEquals("张小伟", user.get("user_name"));
        assertEquals("110101199005120011", user.get("card_no"));
        assertEquals("13900139001", user.get("third_mobile"));
        // The female radio button is sent as gender "2"; Store.updateProfile copies each field it
        // is given as it stands.
        assertEquals("2", user.get("gender"));
        // A newly started screen must show the saved name, not the one from before the edit.
        assertEquals("张小伟", text(start(UserInfoActivity.class), R.id.et_username));
    }

    @Test
    public void asksForAChangeWhenNothingChanged() throws Exception {
        login();
        UserInfoActivity info = start(UserInfoActivity.class);
        assertEquals("请修改后提交!", toastAfter(() -> click(info, R.id.btn_submit)));
        assertFalse(info.isFinishing());

        // Likewise for a user without card number or second mobile.
        APPPreferenceUtil.getInstance().setCardNo("");
        APPPreferenceUtil.getInstance().setThirdMobile("");
        UserInfoActivity bare = start(UserInfoActivity.class);
        assertEquals("请修改后提交!", toastAfter(() -> click(bare, R.id.btn_submit)));
    }

    @Test
    public void updataUserInfoSavesTheStoredProfileAtTheServer() throws Exception {
        login();
        APPPreferenceUtil.getInstance().setUserName("张小伟");
        // An array, because a local captured by the anonymous callback must be effectively final;
        // onSuccess sets it only when errcode is 0.
        final boolean[] done = {false};
        // The empty braces make an anonymous subclass, and OkJsonParser takes CommData as the type
        // to parse from that subclass's generic superclass.
        UserCenterApi.getInstance().updataUserInfo(new OkCallback<CommData>(new OkJsonParser<CommData>() {
        }) {
            @Override
            public void onSuccess(int code, CommData data) {
                done[0] = data.getErrcode() == 0;
            }

            @Override
            public void onFailure(Throwable e) {
            }
        });
        waitFor(() -> done[0]);
        // updataUserInfo sends the name held in APPPreferenceUtil, set just above, so the server's
        // record must now carry it.
        assertEquals("张小伟", server.store().user(MOBILE).get("user_name"));
    }
}
