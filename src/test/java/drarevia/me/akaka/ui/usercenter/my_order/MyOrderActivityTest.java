/*
 * Tests the order list and its tabs. It loads three orders, opens one in detail, filters by the
 * tabs for unused and to-be-reviewed orders, and reloads after a review, so the reviewed order
 * leaves that tab. Each test opens the screen and picks its tab while holding the server store's
 * lock. This way the first reply arrives with the chosen tab already active.
 */
package drarevia.me.akaka.ui.usercenter.my_order;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;

import drarevia.me.akaka.AppTest;
import drarevia.me.akaka.R;
import drarevia.me.akaka.ui.usercenter.my_order.evaluate.OrderEvaluateActivity;
import drarevia.me.akaka.ui.usercenter.my_order.orderDetail.OrderDetailActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class MyOrderActivityTest extends AppTest {

    private MyOrderActivity orders;
    private ListView list;

    /** Opens the orders and chooses a tab before they come (the server waits while its state is held). */
    private void openOnTab(int tab) throws Exception {
        login();
        synchronized (server.store()) {
            orders = start(MyOrderActivity.class);
            click(orders, tab);
        }
        list = orders.findViewById(R.id.list_view);
    }

    private int rows() {
        // -1 stands for "no adapter yet", so a wait can tell "not loaded" apart from an empty list
        // (0).
        return list.getAdapter() == null ? -1 : list.getAdapter().getCount();
    }

    private View row(int i) {
        return list.getAdapter().getView(i, null, list);
    }

    /** Taps a row and returns the screen it opens. */
    private Intent tap(int i) {
        // Uses i as both the position and the id. The returned intent shows which screen the row
        // chose to open.
        list.performItemClick(row(i), i, i);
        return shadowOf(orders).getNextStartedActivity();
    }

    @Test
    public void listsOrdersAndOpensOneInDetail() throws Exception {
        openOnTab(R.id.tv_all);
        waitFor(() -> rows() == 3);
        assertEquals("未使用", text(row(0), R.id.tv_order_status));
        assertEquals("待评价", text(row(1), R.id.tv_order_status));

        Intent detail = tap(0);
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        OrderDetailActivity screen = start(OrderDetailActivity.class, detail);
        assertEquals("青丝阁美发沙龙", text(screen, R.id.tv_shop_name));
        // The verification code and order id shown come from order 3, the first row under the all
        // tab.
        assertEquals("615078", text(screen, R.id.tv_order_verify_code));
        assertEquals("3", text(screen, R.id.tv_order_id));
    }

    @Test
    public void tabsFilterUnfinishedAndToEvaluateOrders() throws Exception {
        openOnTab(R.id.tv_no_pinglun);
        // Waits only for the load, then asserts the exact count, so extra rows would fail the
        // check instead of being waited out.
        waitFor(() -> rows() >= 0);
        assertEquals(1, rows());
        assertEquals("2", text(row(0), R.id.tv_order_id));
        assertEquals(OrderEvaluateActivity.class.getName(), tap(0).getComponent().getClassName());

        // The tab is switched and the count is checked at once, with no wait.
        click(orders, R.id.tv_unuse);
        assertEquals(1, rows());
        assertEquals("3", text(row(0), R.id.tv_order_id));
        // An unused order opens the detail screen, while a to-be-reviewed order opens the review
        // screen.
        assertEquals(OrderDetailActivity.class.getName(), tap(0).getComponent().getClassName());

        click(orders, R.id.tv_all);
        assertEquals(3, rows());
    }

    @Test
    public void listsTheOrdersAgainAfterAnEvaluation() throws Exception {
        openOnTab(R.id.tv_no_pinglun);
        waitFor(() -> rows() == 1);
        Intent open = tap(0);
        OrderEvaluateActivity evaluate = start(OrderEvaluateActivity.class, open);
        type(evaluate, R.id.et_content, "不错");
        assertEquals("评价成功!", toastAfter(() -> click(evaluate, R.id.btn_submit)));
        // The result is delivered with RESULT_CANCELED. The list still reloads, and the reviewed
        // order drops out of the to-be-reviewed tab.
        shadowOf(orders).receiveResult(open, Activity.RESULT_CANCELED, null);
        waitFor(() -> rows() == 0);
    }
}
