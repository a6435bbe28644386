package drarevia.me.akaka;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.squareup.picasso.Picasso;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.Callable;

import drarevia.me.akaka.http.OkHttpManager;
import drarevia.me.akaka.ui.usercenter.login.LoginActivity;
import drarevia.me.akaka.utils.APPPreferenceUtil;
import drarevia.me.akaka.utils.DialogUtil;
import drarevia.me.akaka.widget.uploadwidget.Bimp;
import stub.backend.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each test gets a fresh stand-in backend, reached through the akaka.server setting, and a fresh
 * app state (the app's singletons outlive Robolectric's per-test Application).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /** The seeded user of stubs/server/resources/seed.json. */
    protected static final String MOBILE = "13800138000";
    protected static final String PASSWORD = "123456";

    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        System.setProperty("akaka.server", server.url());
        reset(APPPreferenceUtil.class, "instance");
        reset(OkHttpManager.class, "instance");
        reset(DialogUtil.class, "progressDialog");
        Bimp.drr.clear();
        Bimp.max = 0;
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
        // Each test's Application sets Picasso's one instance anew.
        Picasso picasso = Picasso.with(RuntimeEnvironment.getApplication());
        reset(Picasso.class, "singleton");
        picasso.shutdown();
    }

    private static void reset(Class<?> type, String field) throws Exception {
        Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }

    /**
     * Runs the main thread, which gets the server's replies, until the condition holds. The clock
     * moves with it, as Picasso's dispatcher hands its results over after a delay.
     */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            Thread.sleep(10);
        }
    }

    protected static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs the action, then waits for the toast it leads to and returns its text. */
    protected static String toastAfter(Runnable action) throws Exception {
        ShadowToast.reset();
        action.run();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits until Picasso has put a picture of this width (not a placeholder's) into the view. */
    protected static void waitForPicture(ImageView view, int width) throws Exception {
        waitFor(() -> view.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth() == width);
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static void click(View parent, int id) {
        parent.findViewById(id).performClick();
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Logs the seeded user in through the login screen. */
    protected static void login() throws Exception {
        final LoginActivity login = start(LoginActivity.class);
        type(login, R.id.login_editText_personName, MOBILE);
        type(login, R.id.login_editText_password, PASSWORD);
        click(login, R.id.btn_login);
        waitFor(login::isFinishing);
        assertTrue(APPPreferenceUtil.getInstance().getUserId().length() > 0);
    }

    /** Sends a form to the stand-in backend directly, as another client of it would. */
    protected void post(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
        c.disconnect();
    }

    /** A pull while the backend is unreachable; waits for the failure's toast, then reconnects. */
    protected void pullOffline(PullToRefreshBase<?> list, boolean up) throws Exception {
        System.setProperty("akaka.server", "http://127.0.0.1:1");
        ShadowToast.reset();
        pull(list, up);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        System.setProperty("akaka.server", server.url());
    }

    /** Ends a pull gesture as the list does: hands it to the listener the screen registered. */
    protected static void pull(PullToRefreshBase<?> list, boolean up) throws Exception {
        Field f = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
        f.setAccessible(true);
        PullToRefreshBase.OnRefreshListener2 listener = (PullToRefreshBase.OnRefreshListener2) f.get(list);
        if (listener == null) {
            fail("no pull listener registered");
        }
        if (up) {
            listener.onPullUpToRefresh(list);
        } else {
            listener.onPullDownToRefresh(list);
        }
    }
}
