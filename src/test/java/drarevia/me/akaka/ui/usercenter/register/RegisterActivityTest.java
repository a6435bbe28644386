/*
 * Tests registration. It requests an SMS code for a new number and registers on a fresh screen
 * instance with that code. The test checks the stored MD5 of the password and the saved user id. A
 * second test walks through the field checks in the order the screen applies them, and shows that
 * an already registered number gets no code and creates no user. An @After hook interrupts the
 * screen's countdown thread.
 */
package drarevia.me.akaka.ui.usercenter.register;

import org.junit.After;
import org.junit.Test;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Map;

import drarevia.me.akaka.AppTest;
import drarevia.me.akaka.R;
import drarevia.me.akaka.utils.APPPreferenceUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class RegisterActivityTest extends AppTest {

    /**
     * A number the store does not know, so a code can be sent and a user created for it.
     */
    private static final String NEW_MOBILE = "13700137000";

    /** Ends the screen's 60 s countdown thread, which stops when interrupted. */
    @After
    public void stopCountdown() {
        // Interrupts every live thread whose class name starts with "RegisterActivity$", which
        // covers the activity's nested countdown thread.
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getClass().getName().startsWith(RegisterActivity.class.getName() + "$")) {
                t.interrupt();
            }
        }
    }

    /**
     * Overwrites all four fields, presses submit and returns the toast that follows.
     */
    private static String submit(RegisterActivity reg, String mobile, String code, String pwd, String repwd)
            throws Exception {
        type(reg, R.id.et_username, mobile);
        type(reg, R.id.et_yzm, code);
        type(reg, R.id.et_pwd, pwd);
        type(reg, R.id.et_repwd, repwd);
        return toastAfter(() -> click(reg, R.id.btn_submit));
    }

    private static String md5(String s) throws Exception {
        byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
        // The signum-1 BigInteger drops leading zero bytes, and %032x pads back to 32 hex digits.
        // For example, a digest starting with byte 0x0a would otherwise print as 31 digits.
        return String.format("%032x", new BigInteger(1, d));
    }

    @Test
    public void registersWithTheSmsCode() throws Exception {
        RegisterActivity reg = start(RegisterActivity.class);
        type(reg, R.id.et_username, NEW_MOBILE);
        assertEquals("验证码已发送，请注意查收!", toastAfter(() -> click(reg, R.id.btn_hq_yzm)));
        // Polls until the button label turns into the countdown form, which shows the countdown
        // thread has started.
        waitFor(() -> text(reg, R.id.btn_hq_yzm).startsWith("获取验证码("));
        String code = server.store().smsCode(NEW_MOBILE);

        // The server checks the code: it holds on the screen opened anew too.
        reg.finish();
        RegisterActivity again = start(RegisterActivity.class);
        assertEquals("注册成功!", submit(again, NEW_MOBILE, code, "abc123", "abc123"));
        assertTrue(again.isFinishing());
        Map<String, Object> user = server.store().user(NEW_MOBILE);
        // The server stores the lowercase MD5 hex of the password, not the plain text.
        assertEquals(md5("abc123"), user.get("pwd"));
        // After registering, the new user's id is saved to preferences, as a login would do.
        assertEquals(user.get("user_id"), APPPreferenceUtil.getInstance().getUserId());
    }

    @Test
    public void checksTheFieldsAndTheCode() throws Exception {
        RegisterActivity reg = start(RegisterActivity.class);
        // Unlike the reset screen, the empty checks for account, code and password all come before
        // the 11-digit account check. The 12-digit "137001370001" fails only the length rule, and
        // passwords of 5 and 17 characters fail the 6-16 rule.
        assertEquals("登录账号不能为空", submit(reg, "", "1234", "abc123", "abc123"));
        assertEquals("验证码不能为空", submit(reg, NEW_MOBILE, "", "abc123", "abc123"));
        assertEquals("密码不能为空", submit(reg, NEW_MOBILE, "1234", "", ""));
        assertEquals("请输入11位登录账号", submit(reg, "137001370001", "1234", "abc123", "abc123"));
        assertEquals("请输入6-16位登录密码", submit(reg, NEW_MOBILE, "1234", "abc12", "abc12"));
        assertEquals("请输入6-16位登录密码", submit(reg, NEW_MOBILE, "1234", "abcdefgh123456789", "abcdefgh123456789"));
        assertEquals("两次输入密码不一致!", submit(reg, NEW_MOBILE, "1234", "abc123", "abc124"));
        // After a password mismatch, both password fields are expected to be cleared.
        assertEquals("", text(reg, R.id.et_pwd) + text(reg, R.id.et_repwd));
        assertEquals("验证码错误!", submit(reg, NEW_MOBILE, "1234", "abc123", "abc123"));

        type(reg, R.id.et_username, MOBILE);
        // An already registered number is refused when the code is requested, so no code is stored
        // for it and no user exists for NEW_MOBILE.
        assertEquals("该手机号已注册", toastAfter(() -> click(reg, R.id.btn_hq_yzm)));
        assertNull(server.store().smsCode(MOBILE));
        assertNull(server.store().user(NEW_MOBILE));
        assertFalse(reg.isFinishing());
    }
}
