/*
 * Tests the all-reviews screen for a shop. It is reached from the first shop on the main list and
 * its detail page, and it pages reviews in tens: a pull-up adds the last two of twelve, another
 * pull-up sends nothing, and a pull-down returns to the first page. A second test reuses row views
 * across positions to make sure photos and avatars from one review do not leak into another.
 */
package drarevia.me.akaka.ui.usercenter.my_evaluate;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import drarevia.me.akaka.AppTest;
import drarevia.me.akaka.R;
import drarevia.me.akaka.ui.Shop.ShopDetail.ShopDetailActivity;
import drarevia.me.akaka.ui.main.MainActivity;
import drarevia.me.akaka.utils.DialogUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

public class AllEvaluateActivityTest extends AppTest {

    /**
     * Set in each test once the activity is up, and read by rows and row.
     */
    private PullToRefreshListView list;

    private int rows() {
        ListView lv = list.getRefreshableView();
        // The refreshable list's adapter also counts the pull-to-refresh header and footer views,
        // so these are subtracted to leave review rows only.
        return lv.getAdapter().getCount() - lv.getHeaderViewsCount() - lv.getFooterViewsCount();
    }

    private View row(int i) {
        ListView lv = list.getRefreshableView();
        // Review index i sits after the header views, so it is shifted by the header count before
        // asking the adapter.
        return lv.getAdapter().getView(i + lv.getHeaderViewsCount(), null, lv);
    }

    @Test
    public void readsAllReviewsOfAShopByPage() throws Exception {
        MainActivity main = start(MainActivity.class);
        ListView shops = ((PullToRefreshListView) main.findViewById(R.id.pull_refresh_list_view)).getRefreshableView();
        // Waits until the shop list has at least one real row beyond its headers and footers.
        waitFor(() -> shops.getCount() > shops.getHeaderViewsCount() + shops.getFooterViewsCount());
        // Position getHeaderViewsCount() is the first shop, since positions count the header
        // views.
        shops.performItemClick(null, shops.getHeaderViewsCount(), 0);
        ShopDetailActivity detail = start(ShopDetailActivity.class, shadowOf(main).getNextStartedActivity());
        // The detail page shows a progress dialog while loading, and its button is pressed only
        // after that dialog is gone.
        waitFor(() -> !DialogUtil.isProgressDialogShowing());

        click(detail, R.id.btn_all_pinglun);
        AllEvaluateActivity all = start(AllEvaluateActivity.class, shadowOf(detail).getNextStartedActivity());
        list = all.findViewById(R.id.pull_refresh_list_view);
        // The first page holds 10 of the shop's 12 reviews.
        waitFor(() -> rows() == 10);
        assertEquals("8.5分", text(row(0), R.id.tv_score));
        assertEquals("(共12人评论)", text(row(0), R.id.tv_count_pinglun));
        assertEquals("张伟", text(row(0), R.id.tv_name_pinglun));

        // pull with true pulls up, loading the next page: 10 plus 2 gives 12.
        pull(list, true);
        waitFor(() -> rows() == 12);
        assertEquals("师傅很耐心，剪得很满意。", text(row(11), R.id.tv_pinglun_content));
        Dialog lastRequest = ShadowDialog.getLatestDialog();
        pull(list, true);
        // With all 12 loaded, a further pull-up opens no new request dialog, so the latest dialog
        // is still the one from the earlier load.
        assertSame(lastRequest, ShadowDialog.getLatestDialog());

        // pull with false pulls down, reloading page one, so the count drops back to 10.
        pull(list, false);
        waitFor(() -> rows() == 10);
    }

    @Test
    public void aRecycledRowShowsOnlyItsOwnPhotos() throws Exception {
        AllEvaluateActivity all = start(AllEvaluateActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AllEvaluateActivity.class).putExtra("shopId", "1"));
        list = all.findViewById(R.id.pull_refresh_list_view);
        waitFor(() -> rows() == 10);
        pull(list, true);
        waitFor(() -> rows() == 12);
        // Row 7 has two photos, row 1 none, row 11 one.
        ListView lv = list.getRefreshableView();
        // Row 7's view, which shows two photos, is passed in as convertView for row 1, which has
        // none. The photo container must become GONE, not keep row 7's images.
        assertEquals(View.GONE, lv.getAdapter().getView(1 + lv.getHeaderViewsCount(), row(7), lv)
                .findViewById(R.id.ll_imgs).getVisibility());
        // Reused for row 11, which has one photo, the second image slot must be INVISIBLE.
        assertEquals(View.INVISIBLE, lv.getAdapter().getView(11 + lv.getHeaderViewsCount(), row(7), lv)
                .findViewById(R.id.iv_pinglun2).getVisibility());
        // Row 4's reviewer has no avatar.
        View row = row(7);
        ImageView avatar = row.findViewById(R.id.me_avater);
        // Waits until the avatar holds a bitmap 80 pixels wide, the loaded picture of row 7's
        // reviewer.
        waitForPicture(avatar, 80);
        lv.getAdapter().getView(4 + lv.getHeaderViewsCount(), row, lv);
        // After row 4 is bound into the same view, the avatar must no longer be the 80-pixel
        // picture, since row 4's reviewer has none.
        assertNotEquals(80, ((BitmapDrawable) avatar.getDrawable()).getBitmap().getWidth());
    }
}
