/*
 * These tests cover the barber tab of MainActivity: paging with pull-to-refresh, opening a
 * barber's detail, the full-screen work photos, row recycling and reloading after a failed page.
 * barbers() must run first. It switches to the tab tagged "ContactsFragment" and stores main and
 * list, which rows() and row() read. Both helpers skip the header and footer views the
 * pull-to-refresh list adds, so positions and counts refer to barbers only.
 */
package drarevia.me.akaka.ui.main;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TabHost;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import drarevia.me.akaka.AppTest;
import drarevia.me.akaka.R;
import drarevia.me.akaka.ui.barber.BarberDetail.BarberDetailActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

public class BarberFragmentTest extends AppTest {

    private MainActivity main;
    private PullToRefreshListView list;

    /** The launcher's second tab, once its first page of barbers is in. */
    private void barbers() throws Exception {
        main = start(MainActivity.class);
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag("ContactsFragment");
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("ContactsFragment") != null);
        View view = main.getSupportFragmentManager().findFragmentByTag("ContactsFragment").getView();
        list = view.findViewById(R.id.pull_refresh_list_view);
        // The first page holds 5 barbers.
        waitFor(() -> rows() == 5);
    }

    private int rows() {
        ListView lv = list.getRefreshableView();
        // The adapter count includes header and footer views, so they are subtracted.
        return lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount();
    }

    private View row(int i) {
        ListView lv = list.getRefreshableView();
        // Offsetting by the header count makes i = 0 the first barber.
        return lv.getAdapter().getView(i + lv.getHeaderViewsCount(), null, lv);
    }

    @Test
    public void browsesBarbersByPageAndOpensOneWithItsWorks() throws Exception {
        barbers();
        assertEquals("Tony 王", text(row(0), R.id.tv_barber_name));
        assertEquals("作品展示 3 / 粉丝 56", text(row(0), R.id.tv_fans));
        // Pulling with true loads the next page, which adds one barber: 5 rows become 6.
        pull(list, true);
        waitFor(() -> rows() == 6);
        assertEquals("Ivy 林", text(row(5), R.id.tv_barber_name));
        Dialog lastRequest = ShadowDialog.getLatestDialog();
        pull(list, true);
        // The same latest dialog means no new request started after the last page.
        assertSame(lastRequest, ShadowDialog.getLatestDialog());

        ListView lv = list.getRefreshableView();
        // Row 1 (Amy 陈) is clicked at its header-offset position, as a real tap would report it.
        lv.performItemClick(row(1), 1 + lv.getHeaderViewsCount(), 1);
        BarberDetailActivity detail = start(BarberDetailActivity.class, shadowOf(main).getNextStartedActivity());
        assertEquals("Amy 陈", text(detail, R.id.tv_barber_name));
        assertEquals("青丝阁美发沙龙", text(detail, R.id.tv_shop_name));
        // The detail's grid shows that barber's two works.
        assertEquals(2, ((GridView) detail.findViewById(R.id.gv_imgs)).getAdapter().getCount());
    }

    @Test
    public void showsWorkPhotosFullScreenAndClosesThemOnATap() throws Exception {
        barbers();
        // Tapping the second thumbnail opens the pager on index 1 of 3 works.
        row(0).findViewById(R.id.image2).performClick();
        ViewPager pager = main.findViewById(R.id.view_pager);
        assertEquals(View.VISIBLE, pager.getVisibility());
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());

        // Pager pages exist only after layout, so the test waits before tapping one.
        waitFor(() -> pager.getChildCount() > 0);
        pager.getChildAt(0).performClick();
        assertEquals(View.GONE, pager.getVisibility());
    }

    @Test
    public void aRecycledRowShowsOnlyItsOwnWorks() throws Exception {
        barbers();
        ListView lv = list.getRefreshableView();
        // Leo 张's row (three works) recycled for 老郑 (one work).
        View row = lv.getAdapter().getView(2 + lv.getHeaderViewsCount(), row(4), lv);
        assertEquals("老郑", text(row, R.id.tv_barber_name));
        // Row 4 is passed as the convertView. Only image1 stays visible, so the extra thumbnails
        // left from the three-work row are hidden.
        assertEquals(View.VISIBLE, row.findViewById(R.id.image1).getVisibility());
        assertEquals(View.INVISIBLE, row.findViewById(R.id.image2).getVisibility());
    }

    @Test
    public void afterAFailedPageTheListReloadsFromTheFirstPageOnReturn() throws Exception {
        barbers();
        // A failed page empties the list instead of keeping old rows.
        pullOffline(list, true);
        assertEquals(0, rows());
        // Away to the shops and back: the emptied tab locates and loads again.
        TabHost tabs = main.findViewById(android.R.id.tabhost);
        Fragment barbers = main.getSupportFragmentManager().findFragmentByTag("ContactsFragment");
        // Tab 0 is the shops tab. Leaving pauses the barber fragment, and returning to tab 1
        // resumes it and loads page one again.
        tabs.setCurrentTab(0);
        waitFor(() -> !barbers.isResumed());
        tabs.setCurrentTab(1);
        waitFor(() -> rows() == 5);
        assertEquals("Tony 王", text(row(0), R.id.tv_barber_name));
    }
}
