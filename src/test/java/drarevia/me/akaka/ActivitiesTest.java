/*
 * Robolectric tests that open every activity in the app's manifest with one shared Intent, check
 * that each stays open and shows content, and compare the manifest's list with the concrete
 * Activity classes compiled into the app's package. A second test starts four user-centre screens
 * without logging in and expects the login toast and each screen finishing.
 */
package drarevia.me.akaka;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.view.ViewGroup;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Collectors;

import drarevia.me.akaka.bean.Image;
import drarevia.me.akaka.bean.NoticeBean;
import drarevia.me.akaka.ui.usercenter.my_concern.MyConcernActivity;
import drarevia.me.akaka.ui.usercenter.my_evaluate.MyEvaluateActivity;
import drarevia.me.akaka.ui.usercenter.my_message.MyMessageActivity;
import drarevia.me.akaka.ui.usercenter.my_order.MyOrderActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ActivitiesTest extends AppTest {

    /** Every extra a screen reads, so one intent opens each. */
    private static Intent extras() {
        // The list holds one Image, so the notice's images and imageUrls are both non-empty and
        // imageIndex 0 points into them.
        ArrayList<Image> images = new ArrayList<>();
        images.add(new Image());
        NoticeBean notice = new NoticeBean();
        notice.setImages(images);
        // Extras a screen does not read are simply unused, so this one Intent can be given to
        // every screen.
        return new Intent()
                // "data": a barber, a shop's info, a product, an order and a message in one
                .putExtra("data", "{\"driving_id\":\"1\",\"order_id\":\"2\",\"product_title\":\"洗剪吹\","
                        + "\"driving\":{\"driving_name\":\"名剪坊\"},\"driving_product\":[{\"product_title\":\"洗剪吹\"}],"
                        + "\"create_time\":\"1500000000\",\"message_content\":\"hi\"}")
                .putExtra("shopId", "1").putExtra("score", 9f)
                .putExtra("shopName", "名剪坊").putExtra("lat", "39.9").putExtra("lng", "116.4")
                .putExtra("type", 1).putExtra("noticeBean", notice)
                .putParcelableArrayListExtra("imageUrls", images).putExtra("imageIndex", 0);
    }

    /** The concrete Activity classes of the app's build. */
    private static Set<String> appActivities() throws Exception {
        // The directory holding R.class is drarevia/me/akaka itself, so the walk covers the
        // classes under the app's package there.
        Path root = Paths.get(ClassLoader.getSystemResource("drarevia/me/akaka/R.class").toURI()).getParent();
        Set<String> names = new TreeSet<>();
        for (Path file : Files.walk(root).filter(f -> f.toString().endsWith(".class")).collect(Collectors.toList())) {
            // E.g. ui/main/MainActivity.class becomes ui.main.MainActivity before the package
            // prefix is added; both slash kinds are replaced.
            String name = root.relativize(file).toString().replaceAll("\\.class$", "").replaceAll("[/\\\\]", ".");
            // Nested and anonymous classes such as R$layout are found too, and forName initialises
            // each class it loads.
            Class<?> type = Class.forName("drarevia.me.akaka." + name);
            if (Activity.class.isAssignableFrom(type) && !Modifier.isAbstract(type.getModifiers())) {
                names.add(type.getName());
            }
        }
        return names;
    }

    @Test
    public void everyActivityIsRegisteredAndOpens() throws Exception {
        // The seeded user is logged in first so screens that need a user id open; the logged-out
        // case is the second test.
        login();
        Application app = RuntimeEnvironment.getApplication();
        ActivityInfo[] activities = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        Set<String> registered = new TreeSet<>();
        for (ActivityInfo info : activities) {
            registered.add(info.name);
            Class<? extends Activity> type = Class.forName(info.name).asSubclass(Activity.class);
            // setup() runs create, start, post-create and resume, then makes the window visible.
            Activity screen = Robolectric.buildActivity(type, extras().setClass(app, type)).setup().get();
            assertFalse(info.name, screen.isFinishing());
            assertTrue(info.name, ((ViewGroup) screen.findViewById(android.R.id.content)).getChildCount() > 0);
        }
        // Fails when an activity class is absent from the manifest or the manifest names one
        // outside this directory; TreeSets keep both sides sorted in the message.
        assertEquals(appActivities(), registered);
    }

    @Test
    public void userCentreListsCloseWhenLoggedOut() throws Exception {
        for (Class<?> type : new Class<?>[]{MyConcernActivity.class, MyOrderActivity.class,
                MyEvaluateActivity.class, MyMessageActivity.class}) {
            // A one-element array lets the lambda hand out the started activity, since lambdas
            // capture only effectively final locals.
            Activity[] screen = new Activity[1];
            assertEquals("用户id为空,请登录后查看!", toastAfter(() -> screen[0] = start(type.asSubclass(Activity.class))));
            assertTrue(type.getName(), screen[0].isFinishing());
        }
    }
}
