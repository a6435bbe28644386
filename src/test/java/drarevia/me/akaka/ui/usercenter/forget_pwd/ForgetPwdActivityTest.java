/*
 * Covers the forgot-password flow. It opens the screen from login, asks for an SMS code, resets
 * the password with that code, and hands the new credentials back to login, which then signs in. A
 * second test feeds invalid field combinations and expects each validation toast in turn. It then
 * shows that the code is checked by the server and not by screen state. An @After hook interrupts
 * the screen's countdown thread so it does not outlive the test.
 */
package drarevia.me.akaka.ui.usercenter.forget_pwd;

import android.content.Intent;

import org.junit.After;
import org.junit.Test;

import drarevia.me.akaka.AppTest;
import drarevia.me.akaka.R;
import drarevia.me.akaka.ui.usercenter.login.LoginActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ForgetPwdActivityTest extends AppTest {

    /** Ends the screen's 60 s countdown thread, which stops when interrupted. */
    @After
    public void stopCountdown() {
        // Threads are matched by class-name prefix "ForgetPwdActivity$", which picks up the
        // activity's nested and anonymous thread classes. Other live threads are left alone.
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getClass().getName().startsWith(ForgetPwdActivity.class.getName() + "$")) {
                t.interrupt();
            }
        }
    }

    /**
     * Fills all four fields, presses submit and returns the toast that follows. Each call
     * overwrites every field, so earlier values never carry over between cases.
     */
    private static String submit(ForgetPwdActivity forget, String mobile, String code, String pwd, String repwd)
            throws Exception {
        type(forget, R.id.et_username, mobile);
        type(forget, R.id.et_yzm, code);
        type(forget, R.id.et_new_pwd, pwd);
        type(forget, R.id.re_new_pwd, repwd);
        return toastAfter(() -> click(forget, R.id.btn_submit));
    }

    @Test
    public void resetsThePasswordWithTheSmsCodeThenLogsIn() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.tv_forgetpwd);
        // The intent login fired is reused to start the reset screen, so the screen gets the same
        // extras. The same intent later ties the result back to login's request.
        Intent open = shadowOf(login).getNextStartedActivity();
        ForgetPwdActivity forget = start(ForgetPwdActivity.class, open);
        type(forget, R.id.et_username, MOBILE);
        assertEquals("验证码已发送，请注意查收!", toastAfter(() -> click(forget, R.id.btn_hq_yzm)));
        // The code is read from the server's store, the same place the screen's request put it.
        String code = server.store().smsCode(MOBILE);

        assertEquals("密码重置成功!", submit(forget, MOBILE, code, "654321", "654321"));
        assertTrue(forget.isFinishing());
        // A successful reset finishes with result code 1. The next line hands that code and the
        // result intent to login, which is expected to fill in the account and new password from
        // it.
        assertEquals(1, shadowOf(forget).getResultCode());
        shadowOf(login).receiveResult(open, 1, shadowOf(forget).getResultIntent());
        assertEquals(MOBILE, text(login, R.id.login_editText_personName));
        assertEquals("654321", text(login, R.id.login_editText_password));
        assertEquals("登录成功!", toastAfter(() -> click(login, R.id.btn_login)));
        assertTrue(login.isFinishing());
    }

    @Test
    public void checksTheFieldsAndTheCode() throws Exception {
        ForgetPwdActivity forget = start(ForgetPwdActivity.class);
        // The cases follow the order the screen checks them, and each breaks only one rule. For
        // example, "1380013800" has 10 digits and fails only the 11-digit rule.
        assertEquals("账号不能为空", submit(forget, "", "1234", "654321", "654321"));
        assertEquals("请输入11位登录账号", submit(forget, "1380013800", "1234", "654321", "654321"));
        assertEquals("验证码不能为空", submit(forget, MOBILE, "", "654321", "654321"));
        assertEquals("密码不能为空", submit(forget, MOBILE, "1234", "", ""));
        assertEquals("请输入6-16位登录密码", submit(forget, MOBILE, "1234", "65432", "65432"));
        assertEquals("两次输入密码不一致!", submit(forget, MOBILE, "1234", "654321", "654320"));
        // After a password mismatch, both password fields are expected to be cleared.
        assertEquals("", text(forget, R.id.et_new_pwd) + text(forget, R.id.re_new_pwd));
        // "1234" was never issued, so every local check passes and the server rejects the code.
        assertEquals("验证码错误!", submit(forget, MOBILE, "1234", "654321", "654321"));
        assertFalse(forget.isFinishing());

        // The server checks the code: it holds on the screen opened anew too.
        type(forget, R.id.et_username, MOBILE);
        toastAfter(() -> click(forget, R.id.btn_hq_yzm));
        // The code is requested on the first screen and used on a fresh instance. Success shows
        // that the server, not the screen's state, holds the code.
        ForgetPwdActivity again = start(ForgetPwdActivity.class);
        assertEquals("密码重置成功!", submit(again, MOBILE, server.store().smsCode(MOBILE), "654321", "654321"));
    }
}
