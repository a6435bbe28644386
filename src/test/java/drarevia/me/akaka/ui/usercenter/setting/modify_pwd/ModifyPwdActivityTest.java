/*
 * Tests the change-password screen against the backend's Store. A successful change must make the
 * old password fail at login and the new one succeed, while each bad input gets its own toast and
 * leaves the activity open. The two helpers fill either the three password fields or the login
 * form, click the button and return the toast that click produced.
 */
package drarevia.me.akaka.ui.usercenter.setting.modify_pwd;

import org.junit.Test;

import drarevia.me.akaka.AppTest;
import drarevia.me.akaka.R;
import drarevia.me.akaka.ui.usercenter.login.LoginActivity;
import drarevia.me.akaka.utils.APPPreferenceUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ModifyPwdActivityTest extends AppTest {

    private static String submit(ModifyPwdActivity modify, String old, String pwd, String repwd) throws Exception {
        type(modify, R.id.modify_psw_old_psw, old);
        type(modify, R.id.modify_psw_new_psw, pwd);
        type(modify, R.id.modify_re_new_psw, repwd);
        return toastAfter(() -> click(modify, R.id.btn_submit));
    }

    private static String logIn(String pwd) throws Exception {
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.login_editText_personName, MOBILE);
        type(login, R.id.login_editText_password, pwd);
        return toastAfter(() -> click(login, R.id.btn_login));
    }

    @Test
    public void changesThePasswordThenLogsInWithIt() throws Exception {
        login();
        ModifyPwdActivity modify = start(ModifyPwdActivity.class);
        // The new password has 8 characters, inside the 6 to 16 the screen accepts, unlike the
        // 5-character abc12 further down.
        assertEquals("密码修改成功!", submit(modify, PASSWORD, "abc12345", "abc12345"));
        assertTrue(modify.isFinishing());

        // The old password must now be refused with the same message Store.login fails with, which
        // shows the server replaced the stored hash.
        assertEquals("用户名或密码错误", logIn(PASSWORD));
        assertEquals("登录成功!", logIn("abc12345"));
    }

    @Test
    public void checksTheOldAndTheNewPassword() throws Exception {
        login();
        ModifyPwdActivity modify = start(ModifyPwdActivity.class);
        assertEquals("密码不能为空", submit(modify, "", "abc12345", "abc12345"));
        assertEquals("用户密码错误!", submit(modify, "1234567", "abc12345", "abc12345"));
        // A wrong old password also empties the old-password field.
        assertEquals("", text(modify, R.id.modify_psw_old_psw));
        assertEquals("密码不能为空!", submit(modify, PASSWORD, "", "abc12345"));
        assertEquals("密码不能为空!", submit(modify, PASSWORD, "abc12345", ""));
        assertEquals("两次输入的密码不相同!", submit(modify, PASSWORD, "abc12345", "abc12346"));
        assertEquals("请输入6-16位登录密码", submit(modify, PASSWORD, "abc12", "abc12"));
        assertFalse(modify.isFinishing());

        // The server checks the old password too, not only the copy kept on the phone.
        APPPreferenceUtil.getInstance().setPasswd("1234567");
        assertEquals("用户密码错误!", submit(modify, "1234567", "abc12345", "abc12345"));
    }
}
