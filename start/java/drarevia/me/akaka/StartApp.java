/*
 * Runs the app once as a demonstration with no assertions. It starts StubServer, sets akaka.server
 * to the server's URL, and builds whichever activity the manifest names as launcher. It then waits
 * up to 20 seconds for the shop list to fill and prints the app name, title, tab labels, filter
 * labels and one line per shop. The server is stopped in the finally block even when a step
 * throws.
 */
package drarevia.me.akaka;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.backend.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the program: the stand-in backend, then the Application and the launcher activity created
 * by Robolectric as the OS would, and prints the first screen once its shops have loaded.
 * Run with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // An integer akaka.port system property sets the port; when it is missing, 0 is passed,
        // and the rest of the run uses only server.url().
        StubServer server = StubServer.start(Integer.getInteger("akaka.port", 0));
        // Set before the Application and launcher activity are created, so code that reads
        // akaka.server during startup already sees it.
        System.setProperty("akaka.server", server.url());
        try {
            Context context = RuntimeEnvironment.getApplication();
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            // The launcher class is read from the manifest's launch intent rather than named here;
            // if it is not an AppCompatActivity, asSubclass throws ClassCastException.
            Class<? extends AppCompatActivity> launcher = Class.forName(launch.getComponent().getClassName())
                    .asSubclass(AppCompatActivity.class);
            // setup() takes the activity through create, start, post-create, resume and visible,
            // as a real launch would.
            AppCompatActivity activity = Robolectric.buildActivity(launcher, launch).setup().get();

            Fragment shops = activity.getSupportFragmentManager().findFragmentByTag("ShopFragment");
            ListView list = ((PullToRefreshListView) shops.getView().findViewById(R.id.pull_refresh_list_view))
                    .getRefreshableView();
            long end = System.currentTimeMillis() + 20000;
            // The adapter count includes the header and footer rows, so the list counts as loaded
            // only once it has more rows than those. Each pass runs pending main-looper work and
            // sleeps 20 ms so replies from other threads can arrive. After 20 seconds it gives up
            // and prints whatever is there.
            while (list.getAdapter().getCount() <= list.getHeaderViewsCount() + list.getFooterViewsCount()
                    && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }

            System.out.println("== " + context.getString(R.string.app_name) + " (server " + server.url() + ")");
            System.out.println("Title: " + text(shops.getView(), R.id.tv_common_title));
            StringBuilder labels = new StringBuilder();
            tabLabels((ViewGroup) activity.findViewById(android.R.id.tabhost), labels);
            System.out.println("Tabs:" + labels);
            System.out.println("Filters: " + text(shops.getView(), R.id.near_for_me) + " | "
                    + text(shops.getView(), R.id.popular) + " | " + text(shops.getView(), R.id.newest_recommend));
            ListAdapter adapter = list.getAdapter();
            // The indexes skip the header rows at the start and the footer rows at the end, so
            // only shop rows are printed.
            for (int i = list.getHeaderViewsCount(); i < adapter.getCount() - list.getFooterViewsCount(); i++) {
                View row = adapter.getView(i, null, list);
                System.out.println("  " + text(row, R.id.tv_shop_name) + "  " + text(row, R.id.tv_distance)
                        + "  " + text(row, R.id.tv_rating) + "  " + text(row, R.id.tv_concern)
                        + "  " + text(row, R.id.tv_address));
            }
        } finally {
            server.stop();
        }
    }

    /** The tab indicators, wherever the host placed them. */
    private static void tabLabels(ViewGroup group, StringBuilder labels) {
        // Walks the view tree depth first and skips the realtabcontent container, so text inside
        // tab pages is not taken; labels come out in layout order.
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child.getId() == R.id.tv_tabname) {
                labels.append(" [").append(((TextView) child).getText()).append("]");
            } else if (child instanceof ViewGroup && child.getId() != R.id.realtabcontent) {
                tabLabels((ViewGroup) child, labels);
            }
        }
    }

    private static String text(View parent, int id) {
        // String.valueOf prints a null text as "null" instead of throwing; an id that is not found
        // still throws NullPointerException on the cast result.
        return String.valueOf(((TextView) parent.findViewById(id)).getText());
    }
}
