/*
 * Exercises the shop detail screen and screens reached from the launcher. tapRow starts
 * MainActivity once per test and reuses it, switches its tab host, waits for that tab fragment's
 * list to fill and clicks a row, returning the Intent the click recorded; openShop builds the
 * detail screen from it and waits until no progress dialog shows. The tests check loaded fields, a
 * review with five photos, calls from four screens through dial, sharing, the photo viewer and a
 * missing shop id.
 */
package drarevia.me.akaka.ui.Shop.ShopDetail;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TabHost;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import drarevia.me.akaka.AppTest;
import drarevia.me.akaka.R;
import drarevia.me.akaka.ui.barber.BarberDetail.BarberDetailActivity;
import drarevia.me.akaka.ui.main.MainActivity;
import drarevia.me.akaka.ui.usercenter.my_order.MyOrderActivity;
import drarevia.me.akaka.ui.usercenter.my_order.orderDetail.OrderDetailActivity;
import drarevia.me.akaka.utils.DialogUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ShopDetailActivityTest extends AppTest {

    /**
     * JUnit makes a new instance per test, so this starts null in each test and later taps reuse
     * the same launcher within it.
     */
    private MainActivity main;

    /** Taps row i of the list in the launcher's tab (0 shops, 1 barbers); returns the Intent it starts. */
    private Intent tapRow(int tab, int i) throws Exception {
        if (main == null) {
            main = start(MainActivity.class);
        }
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(tab);
        // lines is null until the tab's fragment exists and has a view, so that check comes before
        // counting rows.
        waitFor(() -> lines(tab) != null
                && lines(tab).getCount() > lines(tab).getHeaderViewsCount() + lines(tab).getFooterViewsCount());
        ListView lv = lines(tab);
        // The header count turns a data index into a list position; e.g. with one header view, i =
        // 1 clicks position 2.
        lv.performItemClick(null, i + lv.getHeaderViewsCount(), i);
        // Taking the Intent removes it from Robolectric's queue, so each tap's Intent is read
        // once.
        return shadowOf(main).getNextStartedActivity();
    }

    private ListView lines(int tab) {
        // Tab 0 looks up ShopFragment, and any other tab ContactsFragment.
        String tag = tab == 0 ? "ShopFragment" : "ContactsFragment";
        Fragment f = main.getSupportFragmentManager().findFragmentByTag(tag);
        View view = f == null ? null : f.getView();
        return view == null ? null : ((PullToRefreshListView) view.findViewById(R.id.pull_refresh_list_view)).getRefreshableView();
    }

    /** Opens the i-th nearby shop from the shop list and waits for its whole detail. */
    private ShopDetailActivity openShop(int i) throws Exception {
        ShopDetailActivity detail = start(ShopDetailActivity.class, tapRow(0, i));
        waitFor(() -> !DialogUtil.isProgressDialogShowing());
        return detail;
    }

    /** Taps the call button, confirms the dialog, and returns the number of the call it starts. */
    private static String dial(Activity screen, View button) throws Exception {
        button.performClick();
        // The latest AlertDialog is the confirmation this click just showed.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the main looper until a started Intent is recorded, in case the call is started
        // from a posted task.
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent call = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The data string is the tel: URI the call was started with.
        return call.getDataString();
    }

    @Test
    public void opensAShopWithItsPriceLatestReviewAndRecommendedShops() throws Exception {
        ShopDetailActivity detail = openShop(0);
        assertEquals("名剪坊(王府井店)", text(detail, R.id.tv_common_title));
        assertEquals("￥38", text(detail, R.id.tv_price));
        assertEquals("1.30km", text(detail, R.id.tv_distance));
        assertEquals("8.5分", text(detail, R.id.tv_score));
        assertEquals("(共12人评论)", text(detail, R.id.tv_count_pinglun));
        assertEquals("未关注", text(detail, R.id.tv_concern));
        assertEquals("张伟", text(detail, R.id.tv_name_pinglun));
        assertEquals("　　剪得很精神，师傅很细心。", text(detail, R.id.tv_pinglun_content));
        // Photo slot 2 shown and slot 3 hidden together fix the seeded review's photo count; the
        // viewer test below finds the same two.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.iv_pinglun2).getVisibility());
        assertEquals(View.INVISIBLE, detail.findViewById(R.id.iv_pinglun3).getVisibility());
        assertEquals("银杏发艺", text(detail, R.id.tv_vip1_name));
        assertEquals("发现造型(国贸店)", text(detail, R.id.tv_vip2_name));
    }

    @Test
    public void aLatestReviewWithFivePhotosShowsTheFirstFour() throws Exception {
        // Builds five comma-separated URLs, a1 to a5, for the review's imgs field.
        StringBuilder photos = new StringBuilder("http://img.example/review/a1.jpg");
        for (int i = 2; i <= 5; i++) photos.append(",http://img.example/review/a").append(i).append(".jpg");
        // The review is posted for order 2 before the screen opens, and the screen is then started
        // for shop 3 by id alone, without the launcher.
        post("/api/reviews/review", "user_id=1&order_id=2&score=8&content=good&imgs=" + photos);
        ShopDetailActivity detail = start(ShopDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShopDetailActivity.class).putExtra("shopId", "3"));
        waitFor(() -> !DialogUtil.isProgressDialogShowing());
        // The content is shown behind two full-width spaces.
        assertEquals("　　good", text(detail, R.id.tv_pinglun_content));
        // The fourth slot shows although five photos were posted; the test name states only the
        // first four appear.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.iv_pinglun4).getVisibility());
    }

    @Test
    public void callsTheShopABarbersShopAnOrdersShopAndTheService() throws Exception {
        ShopDetailActivity shop = openShop(0);
        assertEquals("tel:010-65120001", dial(shop, shop.findViewById(R.id.iv_phone)));

        // Row 1 of tab 1 is the second barber, opened from the launcher that openShop already
        // started.
        BarberDetailActivity barber = start(BarberDetailActivity.class, tapRow(1, 1));
        assertEquals("tel:010-66010002", dial(barber, barber.findViewById(R.id.iv_phone)));

        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(2);
        waitFor(() -> main.findViewById(R.id.rl_6) != null);
        assertEquals("tel:010-55501234", dial(main, main.findViewById(R.id.rl_6)));

        // The order list needs a logged-in user, as the logged-out test in ActivitiesTest shows.
        login();
        MyOrderActivity orders = start(MyOrderActivity.class);
        ListView list = orders.findViewById(R.id.list_view);
        // Waits for exactly the three orders the seeded user has.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        list.performItemClick(null, 0, 0);
        OrderDetailActivity order = start(OrderDetailActivity.class, shadowOf(orders).getNextStartedActivity());
        // Expects the same number the second barber's screen dialled.
        assertEquals("tel:010-66010002", dial(order, order.findViewById(R.id.iv_phone)));
    }

    @Test
    public void sharesTheShop() throws Exception {
        ShopDetailActivity detail = openShop(0);
        // The share shows up as a toast of the app name and the share text on two lines.
        assertEquals("阿卡卡\n刚用了阿卡卡做了一个造型，很棒哦！", toastAfter(() -> click(detail, R.id.common_right)));
    }

    @Test
    public void showsReviewPhotosFullScreenAndClosesThemOnATap() throws Exception {
        ShopDetailActivity detail = openShop(0);
        // Tapping the second photo opens the viewer on page index 1 of 2.
        click(detail, R.id.iv_pinglun2);
        ViewPager pager = detail.findViewById(R.id.view_pager);
        assertEquals(View.VISIBLE, pager.getVisibility());
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());

        // Pages are added as children only after layout, so the test waits before tapping the
        // first child, which hides the viewer.
        waitFor(() -> pager.getChildCount() > 0);
        pager.getChildAt(0).performClick();
        assertEquals(View.GONE, pager.getVisibility());
    }

    @Test
    public void aShopWithoutIdIsRefused() throws Exception {
        // The Intent carries no shopId extra at all.
        final Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopDetailActivity.class);
        final Activity[] detail = new Activity[1];
        assertEquals("商店id为空", toastAfter(() -> detail[0] = start(ShopDetailActivity.class, intent)));
        assertTrue(detail[0].isFinishing());
        // No dialog of any kind was shown, so the refusal comes before the progress dialog would
        // appear.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
