/*
 * Exercises the settings screen under Robolectric in two tests, each opened with the inherited
 * login(). The first reaches settings from MainActivity's third tab, logs out, then hands the
 * activity result back to MainActivity by hand, so the fragment tagged MeFragment can show its
 * logged-out layout. The second clears the cache and follows the About link.
 */
package drarevia.me.akaka.ui.usercenter.setting;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TabHost;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import drarevia.me.akaka.AppTest;
import drarevia.me.akaka.R;
import drarevia.me.akaka.ui.main.MainActivity;
import drarevia.me.akaka.utils.APPPreferenceUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingActivityTest extends AppTest {

    @Test
    public void logsOutAndMeShowsTheLoggedOutState() throws Exception {
        login();
        MainActivity main = start(MainActivity.class);
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(2);
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("MeFragment") != null);
        View me = main.getSupportFragmentManager().findFragmentByTag("MeFragment").getView();
        assertEquals(View.VISIBLE, me.findViewById(R.id.ll_2).getVisibility());
        click(me, R.id.ibtn_setting);
        // The settings button only fires an intent, which Robolectric records instead of
        // launching, so the test starts SettingActivity itself from that same intent.
        Intent open = shadowOf(main).getNextStartedActivity();

        SettingActivity setting = start(SettingActivity.class, open);
        assertEquals("注销退出成功!", toastAfter(() -> click(setting, R.id.btn_logout)));
        assertTrue(setting.isFinishing());
        assertEquals("", APPPreferenceUtil.getInstance().getUserId());
        // Robolectric does not deliver this result when SettingActivity finishes, so it is handed
        // back here; the assertions after it read the same me view and see whatever MeFragment
        // draws on that result.
        shadowOf(main).receiveResult(open, Activity.RESULT_CANCELED, null);
        assertEquals(View.VISIBLE, me.findViewById(R.id.ll_1).getVisibility());
        assertEquals(View.GONE, me.findViewById(R.id.ll_2).getVisibility());
    }

    @Test
    public void clearsTheCacheAndShowsAbout() throws Exception {
        login();
        SettingActivity setting = start(SettingActivity.class);
        click(setting, R.id.rl_clear_cache);
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        assertEquals("清理缓存中...", shadowOf(progress).getMessage().toString());
        // Advancing the paused main looper's clock by one second runs the delayed work the clear
        // posted; the assertions after it expect the dialog dismissed and the done toast shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(progress.isShowing());
        assertEquals("清除完毕！", ShadowToast.getTextOfLatestToast());

        click(setting, R.id.rl_about);
        AboutActivity about = start(AboutActivity.class, shadowOf(setting).getNextStartedActivity());
        assertEquals("关于我们", text(about, R.id.tv_common_title));
    }
}
