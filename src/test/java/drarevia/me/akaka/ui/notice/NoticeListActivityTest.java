/*
 * These tests cover notices: a failed list request, and opening a notice's pictures from its
 * detail into the image pager. recycler finds the RecyclerView inside a wrapper view, depth-first.
 * tap waits for the expected row count, lays the list out at 1080×1920 so row views exist, and
 * clicks one of them.
 */
package drarevia.me.akaka.ui.notice;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import drarevia.me.akaka.AppTest;
import drarevia.me.akaka.R;
import drarevia.me.akaka.bean.Image;
import drarevia.me.akaka.bean.NoticeBean;
import drarevia.me.akaka.ui.album.ImagePagerActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class NoticeListActivityTest extends AppTest {

    private static RecyclerView recycler(View view) {
        // Returns the first RecyclerView found depth-first, or null when the tree has none.
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = recycler(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Lays the list out once it has the rows and taps one. */
    private static void tap(Activity screen, int id, int rows, int position) throws Exception {
        RecyclerView list = recycler(screen.findViewById(id));
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows);
        // Robolectric does not lay views out here. Without measure and layout,
        // findViewHolderForAdapterPosition would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void aFailedRequestShowsItsErrorAndNoMadeUpNotices() throws Exception {
        // The notices command has no server.
        NoticeListActivity notices = start(NoticeListActivity.class);
        // The request fails and shows its error toast.
        waitFor(() -> "请求数据失败".equals(ShadowToast.getTextOfLatestToast()));
        // No rows are added after the failure.
        assertEquals(0, recycler(notices.findViewById(R.id.notice_pullRecycler)).getAdapter().getItemCount());
    }

    @Test
    public void opensANoticesPictures() throws Exception {
        NoticeBean notice = new NoticeBean();
        notice.setSender("刘晓华老师");
        ArrayList<Image> images = new ArrayList<>();
        for (int i = 1; i <= 2; i++) {
            Image image = new Image();
            // Two image URLs, differing only in the index 1 or 2.
            image.setOriginal("http://www.hua.com/flower_picture/baihehua/images/l0" + i + "b.jpg");
            images.add(image);
        }
        notice.setImages(images);
        NoticeDetailActivity detail = start(NoticeDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                NoticeDetailActivity.class).putExtra("noticeBean", notice).putExtra("type", 1));
        assertEquals("来自: 刘晓华老师", text(detail, R.id.tv_notice_title));
        // Taps the second of the two images.
        tap(detail, R.id.pr_notice_images, 2, 1);

        // Each page loads its image's thumb: the notice image's URL.
        Intent toPager = shadowOf(detail).getNextStartedActivity();
        // The tapped image's thumb in the pager's extras equals that notice image's original URL.
        assertEquals(images.get(1).getOriginal(),
                toPager.<Image>getParcelableArrayListExtra("imageUrls").get(1).getThumb());
        // Clears earlier toasts so the toast waited on next comes from the pager.
        ShadowToast.reset();
        ImagePagerActivity pager = start(ImagePagerActivity.class, toPager);
        // The pager opens on the second of 2 images. Those images are on another site that is not
        // served in the test, so the pager ends on a load-failure toast.
        assertEquals("2/2", text(pager, R.id.indicator));
        // They are pictures on another site, which the stand-in does not serve.
        waitFor(() -> "加载图片失败".equals(ShadowToast.getTextOfLatestToast()));
    }
}
