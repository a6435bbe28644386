/*
 * Tests the login screen. It logs in from the Me tab and checks that Me then shows the user,
 * rejects bad account and password lengths before anything is sent, and shows the server's message
 * for a wrong password. It also checks that the register button hands the pending result on to
 * whoever opened login.
 */
package drarevia.me.akaka.ui.usercenter.login;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TabHost;

import org.junit.Test;

import drarevia.me.akaka.AppTest;
import drarevia.me.akaka.R;
import drarevia.me.akaka.ui.main.MainActivity;
import drarevia.me.akaka.ui.usercenter.register.RegisterActivity;
import drarevia.me.akaka.utils.APPPreferenceUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginActivityTest extends AppTest {

    /**
     * Types both fields, presses login and returns the toast that follows.
     */
    private static String submit(LoginActivity login, String account, String pwd) throws Exception {
        type(login, R.id.login_editText_personName, account);
        type(login, R.id.login_editText_password, pwd);
        return toastAfter(() -> click(login, R.id.btn_login));
    }

    @Test
    public void logsInFromMeAndMeShowsTheUser() throws Exception {
        MainActivity main = start(MainActivity.class);
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(2);
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("MeFragment") != null);
        View me = main.getSupportFragmentManager().findFragmentByTag("MeFragment").getView();
        click(me, R.id.tv_log);
        // The intent Me fired to open login is kept so that login's result can be delivered back
        // under the same request.
        Intent open = shadowOf(main).getNextStartedActivity();

        LoginActivity login = start(LoginActivity.class, open);
        assertEquals("登录成功!", submit(login, MOBILE, PASSWORD));
        waitFor(login::isFinishing);
        // RESULT_CANCELED with no data is delivered, yet Me still shows the user. This shows Me
        // refreshes on any returned result and does not depend on the code.
        shadowOf(main).receiveResult(open, Activity.RESULT_CANCELED, null);
        assertEquals(View.GONE, me.findViewById(R.id.ll_1).getVisibility());
        assertEquals(View.VISIBLE, me.findViewById(R.id.ll_2).getVisibility());
        assertEquals("张伟", text(me, R.id.tv_name));
    }

    @Test
    public void checksAccountAndPasswordBeforeSending() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        // Boundary cases: an empty account, an empty password, a 10-digit account, and passwords
        // of 5 and 17 characters. Each is expected to be refused with a toast while the screen
        // stays open.
        assertEquals("登录账号不能为空", submit(login, "", PASSWORD));
        assertEquals("密码不能为空", submit(login, MOBILE, ""));
        assertEquals("请输入11位登录账号", submit(login, "1380013800", PASSWORD));
        assertEquals("请输入6-16位登录密码", submit(login, MOBILE, "12345"));
        assertEquals("请输入6-16位登录密码", submit(login, MOBILE, "12345678901234567"));
        assertFalse(login.isFinishing());
    }

    @Test
    public void showsTheServersMessageForAWrongPassword() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        // The toast text comes from the server's reply. On failure no user id is saved, so the
        // preference stays the empty string.
        assertEquals("用户名或密码错误", submit(login, MOBILE, "654321"));
        assertFalse(login.isFinishing());
        assertEquals("", APPPreferenceUtil.getInstance().getUserId());
    }

    @Test
    public void registrationAnswersTheScreenThatOpenedLogin() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.btn_regist);
        Intent register = shadowOf(login).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), register.getComponent().getClassName());
        // Masking with FLAG_ACTIVITY_FORWARD_RESULT shows the flag is set. Login also finishes, so
        // the register screen's result goes to the screen that opened login.
        assertEquals(Intent.FLAG_ACTIVITY_FORWARD_RESULT, register.getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        assertTrue(login.isFinishing());
    }
}
