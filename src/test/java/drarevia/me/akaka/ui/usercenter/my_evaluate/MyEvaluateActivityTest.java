/*
 * Tests the logged-in user's own reviews screen. It adds reviewed orders through the server API
 * until there are twelve reviews, then pages through them ten at a time. It also checks that a
 * pull-up past the last page sends nothing and only stops its spinner, and that reused row views
 * drop photos from a previous review.
 */
package drarevia.me.akaka.ui.usercenter.my_evaluate;

import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;

import drarevia.me.akaka.AppTest;
import drarevia.me.akaka.R;
import drarevia.me.akaka.utils.DialogUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class MyEvaluateActivityTest extends AppTest {

    /**
     * Set in each test before rows is called.
     */
    private PullToRefreshListView list;

    private int rows() {
        ListView lv = list.getRefreshableView();
        // Subtracts the pull-to-refresh header and footer views so that only review rows are
        // counted.
        return lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount();
    }

    @Test
    public void pagesThroughMyEvaluations() throws Exception {
        // The seeded user gets nine more past orders, each reviewed: twelve reviews, two pages.
        for (int id = 4; id <= 12; id++) {
            post("/api/order/add", "user_id=1&driving_id=2&class_type=x&amount=1&booking_time=2020-01-01%2010:00");
            // The order id sent must match the order just added, which is why the loop variable
            // doubles as the id.
            post("/api/reviews/review", "user_id=1&order_id=" + id + "&score=8&content=c" + id);
        }
        login();
        MyEvaluateActivity screen = start(MyEvaluateActivity.class);
        list = screen.findViewById(R.id.pull_refresh_list_view);
        waitFor(() -> rows() == 10);
        // The count label shows the server's total, 12, while the list holds only the first 10.
        assertEquals("12", text(screen, R.id.tv_evaluate_count));
        assertEquals("张伟", text(screen, R.id.tv_username));

        pull(list, true);
        waitFor(() -> rows() == 12);
        // No page 3: the pull-up asks for nothing and only stops the spinner the gesture started.
        list.setRefreshing(false);
        pull(list, true);
        // No progress dialog means no page-3 request was sent.
        assertFalse(DialogUtil.isProgressDialogShowing());
        waitFor(() -> !list.isRefreshing());
        assertEquals(12, rows());
        pull(list, false);
        waitFor(() -> rows() == 10);
    }

    @Test
    public void aRecycledRowShowsOnlyItsOwnPhotos() throws Exception {
        login();
        list = start(MyEvaluateActivity.class).findViewById(R.id.pull_refresh_list_view);
        waitFor(() -> rows() == 3);
        // Row 0 has two photos, row 1 one, row 2 none.
        ListView lv = list.getRefreshableView();
        // Review positions in the adapter are shifted by h header views.
        int h = lv.getHeaderViewsCount();
        // Row 0's view, which has two photos, is reused for row 1, which has one, so the second
        // photo slot must become INVISIBLE.
        assertEquals(View.INVISIBLE, lv.getAdapter().getView(1 + h, lv.getAdapter().getView(h, null, lv), lv)
                .findViewById(R.id.iv_pinglun2).getVisibility());
        // Reused for row 2, which has no photos, the whole photo container must be GONE.
        assertEquals(View.GONE, lv.getAdapter().getView(2 + h, lv.getAdapter().getView(h, null, lv), lv)
                .findViewById(R.id.ll_imgs).getVisibility());
    }
}
