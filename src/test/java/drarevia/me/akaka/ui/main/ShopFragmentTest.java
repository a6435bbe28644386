/*
 * These tests cover the shop list, the tab MainActivity shows first: paging, the sort buttons, row
 * contents, following a shop and the count carried back, the last page, row recycling and recovery
 * after a failed page. shops() must run first to set main and list. open() taps a row and keeps
 * the started IntentForResult in opened, which back() needs to return the detail's result to the
 * list. toggleFollow waits for the server's answer before the test checks the store.
 */
package drarevia.me.akaka.ui.main;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RatingBar;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import drarevia.me.akaka.AppTest;
import drarevia.me.akaka.R;
import drarevia.me.akaka.bean.ShopListData;
import drarevia.me.akaka.ui.Shop.ShopDetail.ShopDetailActivity;
import drarevia.me.akaka.utils.DialogUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ShopFragmentTest extends AppTest {

    private MainActivity main;
    private PullToRefreshListView list;
    private ShadowActivity.IntentForResult opened;

    private View shops() throws Exception {
        main = start(MainActivity.class);
        // The shop fragment exists at startup, so no tab switch is needed.
        View view = main.getSupportFragmentManager().findFragmentByTag("ShopFragment").getView();
        list = view.findViewById(R.id.pull_refresh_list_view);
        // The first page holds 10 shops.
        waitFor(() -> rows() == 10);
        return view;
    }

    private int rows() {
        ListView lv = list.getRefreshableView();
        return lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount();
    }

    private View row(int i) {
        ListView lv = list.getRefreshableView();
        ListAdapter adapter = lv.getAdapter();
        return adapter.getView(i + lv.getHeaderViewsCount(), null, lv);
    }

    @Test
    public void browsesNearbyPopularAndNewestShopsByPage() throws Exception {
        View view = shops();
        assertEquals("名剪坊(王府井店)", text(row(0), R.id.tv_shop_name));
        // Distances are shown in km with two decimals.
        assertEquals("1.30km", text(row(0), R.id.tv_distance));
        // The shop photo the seed names, fetched from the server (120 px wide).
        waitForPicture(row(0).findViewById(R.id.shop_avatar), 120);

        // Pulling with true loads page two (10 rows become 12), and pulling with false reloads
        // page one (back to 10).
        pull(list, true);
        waitFor(() -> rows() == 12);
        pull(list, false);
        waitFor(() -> rows() == 10);

        // Each sort button reloads the list, shown by a different first shop. The active button is
        // marked as selected.
        click(view, R.id.popular);
        waitFor(() -> text(row(0), R.id.tv_shop_name).equals("发现造型(国贸店)"));
        click(view, R.id.newest_recommend);
        waitFor(() -> text(row(0), R.id.tv_shop_name).equals("木子美发"));
        assertTrue(view.findViewById(R.id.newest_recommend).isSelected());
    }

    /** Taps row i as the user does and returns the shop's detail once it has loaded. */
    private ShopDetailActivity open(int i) throws Exception {
        ListView lv = list.getRefreshableView();
        // The position is offset by the header count, so row i is the one clicked.
        lv.performItemClick(row(i), i + lv.getHeaderViewsCount(), i);
        // The detail is started for a result, which back() needs.
        opened = shadowOf(main).getNextStartedActivityForResult();
        ShopDetailActivity detail = start(ShopDetailActivity.class, opened.intent);
        // The detail has loaded once its progress dialog closes.
        waitFor(() -> !DialogUtil.isProgressDialogShowing());
        return detail;
    }

    /** Taps the follow label and waits for the server's answer. */
    private static void toggleFollow(ShopDetailActivity detail) throws Exception {
        String before = text(detail, R.id.tv_concern);
        click(detail, R.id.tv_concern);
        // The label changes only after the server answers, so waiting on it also waits for the
        // store to update.
        waitFor(() -> !text(detail, R.id.tv_concern).equals(before));
    }

    /** Leaves the detail; the list gets its result as the OS hands it over. */
    private void back(ShopDetailActivity detail) {
        detail.onBackPressed();
        // The result code and intent set while handling back are passed to the list as the OS
        // would.
        shadowOf(main).receiveResult(opened.intent, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
    }

    @Test
    public void unfollowsAShopAndSeesTheCountDropInTheList() throws Exception {
        login();
        shops();
        ShopDetailActivity detail = open(0);
        // Shop 1 starts out followed, and unfollowing removes it from the store.
        assertEquals("已关注", text(detail, R.id.tv_concern));
        toggleFollow(detail);
        assertEquals("未关注", text(detail, R.id.tv_concern));
        assertFalse(server.store().followedShops("1").contains("1"));
        back(detail);
        // The list row shows the count carried back from the detail.
        assertEquals("关注 127", text(row(0), R.id.tv_concern));
    }

    @Test
    public void theCountCarriedBackAddsOneOnFollowAndNothingWhenUndone() throws Exception {
        login();
        shops();
        ShopDetailActivity detail = open(1);
        toggleFollow(detail);
        assertTrue(server.store().followedShops("1").contains("2"));
        back(detail);
        // Following shop 2 shows its count one higher in the list: 97.
        assertEquals("关注 97", text(row(1), R.id.tv_concern));

        detail = open(2);
        toggleFollow(detail);
        // Follow, then unfollow: the count carried back is unchanged at 15.
        toggleFollow(detail);
        assertFalse(server.store().followedShops("1").contains("11"));
        back(detail);
        assertEquals("关注 15", text(row(2), R.id.tv_concern));
    }

    @Test
    public void aRowShowsKmStarsAsHalfTheScoreAndTheVerifiedBadge() throws Exception {
        shops();
        View third = row(2);
        assertEquals("3.62km", text(third, R.id.tv_distance));
        // Stars are half the score, so a score of 8 shows 4.0 stars.
        assertEquals(4.0f, ((RatingBar) third.findViewById(R.id.rb_pinglun)).getRating(), 0.01f);
        assertEquals("(共1人评论)", text(third, R.id.tv_rating));
        // The verified badge is shown through the selected state: off for row 2, on for row 0.
        assertFalse(third.findViewById(R.id.iv_verify).isSelected());
        assertTrue(row(0).findViewById(R.id.iv_verify).isSelected());
    }

    @Test
    public void aPullPastTheLastPageRequestsNothing() throws Exception {
        shops();
        pull(list, true);
        waitFor(() -> rows() == 12);
        Dialog lastRequest = ShadowDialog.getLatestDialog();
        pull(list, true);
        // No new dialog means the pull past page two requested nothing, and the 12 rows stay.
        assertSame(lastRequest, ShadowDialog.getLatestDialog());
        assertEquals(12, rows());
    }

    @Test
    public void aRecycledRowShowsOnlyItsOwnShop() throws Exception {
        shops();
        ListView lv = list.getRefreshableView();
        View row = row(0);
        ImageView photo = row.findViewById(R.id.shop_avatar);
        waitForPicture(photo, 120);
        // 银杏发艺 (row 3) has no offer; here it has no photo either.
        ((ShopListData.DataEntity.PageDataEntity) lv.getAdapter().getItem(3 + lv.getHeaderViewsCount())).setImg("");
        // Row 0's view is reused for row 3, whose image was blanked on the adapter's item, which
        // is looked up at its header-offset position.
        lv.getAdapter().getView(3 + lv.getHeaderViewsCount(), row, lv);
        assertEquals("银杏发艺", text(row, R.id.tv_shop_name));
        assertEquals("", text(row, R.id.tv_discount));
        // The discount is cleared and the 120-pixel photo is gone, so nothing from shop 0 carries
        // over.
        assertNotEquals(120, ((BitmapDrawable) photo.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void afterAFailedPageAPullUpStartsAgainFromTheFirstPage() throws Exception {
        shops();
        // The failed page empties the list, and the next pull starts again from page one.
        pullOffline(list, true);
        assertEquals(0, rows());
        pull(list, true);
        waitFor(() -> rows() == 10);
        assertEquals("名剪坊(王府井店)", text(row(0), R.id.tv_shop_name));
    }
}
