/*
 * These Robolectric tests drive the booking flow from a shop or barber detail screen, through the
 * product list and the time screen, then check the order the test server stored and, in one case,
 * the My Orders list. Each hop uses follow, which takes the Intent the previous screen last
 * started and starts the expected activity with it. book fills the time screen, submits and waits
 * for success. It returns the chosen time, which epochSeconds turns into the value the order must
 * carry. Most tests call login() first; one checks what happens without it.
 */
package drarevia.me.akaka.ui.barber.BookingShop;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Map;

import drarevia.me.akaka.AppTest;
import drarevia.me.akaka.R;
import drarevia.me.akaka.ui.Shop.ShopDetail.ShopDetailActivity;
import drarevia.me.akaka.ui.barber.BarberDetail.BarberDetailActivity;
import drarevia.me.akaka.ui.usercenter.my_order.MyOrderActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BookingShopActivityTest extends AppTest {

    /** Starts the Intent the screen started last, as the OS would. */
    private static <T extends Activity> T follow(Activity from, Class<T> type) {
        // getNextStartedActivity removes the Intent from the shadow's queue, so each started
        // screen can be followed only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Checks the target class before starting it. If nothing was started, the intent is null
        // and this line throws.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(type, intent);
    }

    /** Picks a day and a slot, submits, and returns the time shown, as "yyyy-MM-dd HH:mm". */
    public static String book(Activity time, int day, int slot) throws Exception {
        click(time, day);
        click(time, slot);
        // The time is read before submitting. The date header and the slot label are joined by one
        // space, giving the pattern epochSeconds parses.
        String when = text(time, R.id.tv_current_time) + " " + text(time, slot);
        click(time, R.id.btn_finish);
        // Submitting completes asynchronously, and the success panel becoming visible is the
        // signal that the order exists.
        waitFor(() -> time.findViewById(R.id.rl_success).getVisibility() == View.VISIBLE);
        // Result code 1 is the value the product screen is later handed in
        // booksAProductOfAShopAndSeesItInMyOrders.
        assertEquals(1, shadowOf(time).getResultCode());
        return when;
    }

    public static String epochSeconds(String when) throws Exception {
        // Locale.ROOT keeps parsing independent of the device locale, and the default time zone
        // applies. Dividing by 1000 truncates to whole seconds, so 12,345,000 ms becomes "12345".
        return String.valueOf(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).parse(when).getTime() / 1000);
    }

    @Test
    public void booksAProductOfAShopAndSeesItInMyOrders() throws Exception {
        login();
        ShopDetailActivity detail = start(ShopDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShopDetailActivity.class).putExtra("shopId", "1"));
        // The follower count label is filled only once the shop has loaded, so the test taps the
        // button only after that.
        waitFor(() -> text(detail, R.id.tv_byyy).equals("86人"));
        click(detail, R.id.btn_ljyy);

        BookingShopActivity products = follow(detail, BookingShopActivity.class);
        ListView list = products.findViewById(R.id.listview);
        // getView builds row 1 directly, without a layout pass, to read the second product's name.
        assertEquals("烫发", text(list.getAdapter().getView(1, null, list), R.id.tv_service));
        // Position 1 with id 1 selects the second product before submitting.
        list.performItemClick(null, 1, 1);
        click(products, R.id.btn_submit);
        // The ids tv3 and tv_5 pick a day and a slot on the time screen.
        String when = book(follow(products, BookingTimeActivity.class), R.id.tv3, R.id.tv_5);
        // Robolectric does not deliver results by itself. Handing code 1 back to the product
        // screen makes it finish.
        shadowOf(products).receiveResult(
                new Intent(RuntimeEnvironment.getApplication(), BookingTimeActivity.class), 1, null);
        assertTrue(products.isFinishing());

        // The first order stored under key "1" is the one just created.
        Map<String, Object> order = server.store().orders("1").get(0);
        assertEquals("1", order.get("driving_id"));
        assertEquals("烫发", order.get("class_type"));
        assertEquals("298", order.get("amount"));
        assertEquals(MOBILE, order.get("contact_mobile"));
        // The booking time is stored as epoch seconds in a string, matching what epochSeconds
        // produces from the displayed time.
        assertEquals(epochSeconds(when), order.get("booking_time"));

        MyOrderActivity orders = start(MyOrderActivity.class);
        ListView rows = orders.findViewById(R.id.list_view);
        // The adapter is set only after the order list has loaded.
        waitFor(() -> rows.getAdapter() != null);
        View row = rows.getAdapter().getView(0, null, rows);
        assertEquals(order.get("order_id"), text(row, R.id.tv_order_id));
        assertEquals("烫发", text(row, R.id.tv_order_project));
        assertEquals("未使用", text(row, R.id.tv_order_status));
    }

    @Test
    public void booksAtTheShopOfABarber() throws Exception {
        login();
        // The barber arrives as a JSON extra, and its driving_id "3" is what the order must carry.
        BarberDetailActivity barber = start(BarberDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BarberDetailActivity.class)
                        .putExtra("data", "{\"driving_id\":\"3\",\"training_name\":\"Kevin 刘\"}"));
        click(barber, R.id.btn_submit);
        // peekNextStartedActivity leaves the Intent queued, so follow can still take it on the
        // next line.
        waitFor(() -> shadowOf(barber).peekNextStartedActivity() != null);

        BookingShopActivity products = follow(barber, BookingShopActivity.class);
        // No product is tapped, so the first product is submitted: 洗剪吹 at 78.
        click(products, R.id.btn_submit);
        book(follow(products, BookingTimeActivity.class), R.id.tv7, R.id.tv_1);

        Map<String, Object> order = server.store().orders("1").get(0);
        assertEquals("3", order.get("driving_id"));
        assertEquals("洗剪吹", order.get("class_type"));
        assertEquals("78", order.get("amount"));
    }

    @Test
    public void asksForADayAndASlotThenForLogin() throws Exception {
        // The time screen is started directly with one product's JSON and no login.
        BookingTimeActivity time = start(BookingTimeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BookingTimeActivity.class)
                        .putExtra("data", "{\"driving_id\":\"1\",\"product_title\":\"洗剪吹\",\"nolocal_price\":\"48\"}"));
        click(time, R.id.tv2);
        // With a day chosen but no slot, submitting only shows the time prompt.
        assertEquals("请选择时间!", toastAfter(() -> click(time, R.id.btn_finish)));
        click(time, R.id.tv_2);
        // With a slot chosen but nobody logged in, submitting asks for login.
        assertEquals("请登录后预约!", toastAfter(() -> click(time, R.id.btn_finish)));
        // The store still holds the 3 orders it started with, so no order was created.
        assertEquals(3, server.store().orders("1").size());
    }

    @Test
    public void highlightsTheChosenProduct() throws Exception {
        // Two products, given only by title.
        BookingShopActivity products = start(BookingShopActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BookingShopActivity.class)
                        .putExtra("data", "{\"driving_product\":[{\"product_title\":\"洗剪吹\"},{\"product_title\":\"烫发\"}]}"));
        ListView list = products.findViewById(R.id.listview);
        // getChildAt needs laid-out children, so the test waits until both rows are attached.
        waitFor(() -> list.getChildCount() == 2);
        // Before any tap, the first product is highlighted.
        assertTrue(list.getChildAt(0).findViewById(R.id.ll_root).isSelected());
        list.performItemClick(null, 1, 1);
        waitFor(() -> list.getChildAt(1).findViewById(R.id.ll_root).isSelected());
        assertFalse(list.getChildAt(0).findViewById(R.id.ll_root).isSelected());
    }

    @Test
    public void submittingAShopWithoutProductsOrDataStaysOnTheScreen() throws Exception {
        // Covers an empty product array and a missing extra (null).
        for (String data : new String[]{"{\"driving_product\":[]}", null}) {
            BookingShopActivity products = start(BookingShopActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), BookingShopActivity.class).putExtra("data", data));
            click(products, R.id.btn_submit);
            // Nothing was started, so the screen stays where it is.
            assertNull(shadowOf(products).getNextStartedActivity());
        }
    }
}
