/*
 * Tests reviewing a finished order. It reaches the review screen from the to-be-reviewed tab, adds
 * stars, text and photos, and checks what the server stores. The photos are made as JPEG files,
 * chosen in the grid picker and uploaded. Bimp.drr empties once uploads end, and submitting is
 * refused while they are still running. Tests also hold the store's lock to stall the upload, and
 * point the server address at a closed port to make it fail.
 */
package drarevia.me.akaka.ui.usercenter.my_order.evaluate;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RatingBar;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Map;

import drarevia.me.akaka.AppTest;
import drarevia.me.akaka.R;
import drarevia.me.akaka.ui.usercenter.my_order.MyOrderActivity;
import drarevia.me.akaka.widget.uploadwidget.Bimp;
import drarevia.me.akaka.widget.uploadwidget.ImageChildGridActivity;
import drarevia.me.akaka.widget.uploadwidget.ImageItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OrderEvaluateActivityTest extends AppTest {

    /**
     * Set by open and used by pick and the tests.
     */
    private OrderEvaluateActivity evaluate;

    /** My orders, tab "未评论", its one row. */
    private void open() throws Exception {
        login();
        MyOrderActivity orders = start(MyOrderActivity.class);
        ListView list = orders.findViewById(R.id.list_view);
        waitFor(() -> list.getAdapter() != null);
        // The to-be-reviewed tab leaves one row, order 2, which is tapped to open the review
        // screen.
        click(orders, R.id.tv_no_pinglun);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        evaluate = start(OrderEvaluateActivity.class, shadowOf(orders).getNextStartedActivity());
    }

    /** Opens the picker, picks new photos of these names from an album (none: backs out) and returns. */
    private void pick(String... names) throws Exception {
        click(evaluate, R.id.iv_get_imgs);
        // The picker is started for a result, and its intent is kept so the result can be
        // delivered under the same request.
        Intent picker = shadowOf(evaluate).getNextStartedActivityForResult().intent;
        if (names.length > 0) {
            ArrayList<ImageItem> album = new ArrayList<>();
            for (String name : names) {
                ImageItem item = new ImageItem();
                // Each photo is a real 64x48 JPEG written to the app's files directory, so the
                // later upload has a file to read.
                item.imagePath = new File(RuntimeEnvironment.getApplication().getFilesDir(), name).getPath();
                try (FileOutputStream out = new FileOutputStream(item.imagePath)) {
                    Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
                }
                album.add(item);
            }
            ImageChildGridActivity grid = start(ImageChildGridActivity.class,
                    new Intent(evaluate, ImageChildGridActivity.class).putExtra(ImageChildGridActivity.EXTRA_IMAGE_LIST, album));
            GridView view = grid.findViewById(R.id.gridView);
            // Clicking each cell selects it, and the finish button ends the picking.
            for (int i = 0; i < names.length; i++) view.getAdapter().getView(i, null, view).performClick();
            click(grid, R.id.btnFinish);
        }
        // The result carries RESULT_CANCELED and no data. The chosen photos reach the review
        // screen through the picker's own state, which the waits on Bimp.drr then follow.
        shadowOf(evaluate).receiveResult(picker, Activity.RESULT_CANCELED, null);
        // Runs the work queued on the main looper by the result and by the finish.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void evaluatesAFinishedOrderWithStarsTextAndPhotos() throws Exception {
        open();
        ((RatingBar) evaluate.findViewById(R.id.rb_pinglun)).setRating(4);
        type(evaluate, R.id.et_content, "烫得很自然");
        pick("a.jpg", "b.jpg");
        // The picked photos are handed over once both are uploaded.
        waitFor(() -> Bimp.drr.isEmpty());

        assertEquals("评价成功!", toastAfter(() -> click(evaluate, R.id.btn_submit)));
        assertTrue(evaluate.isFinishing());
        Map<String, Object> review = server.store().reviews("1").get(0);
        assertEquals("2", review.get("order_id"));
        assertEquals("8.0", review.get("score"));
        assertEquals("烫得很自然", review.get("content"));
        // The pattern allows exactly two comma-separated upload URLs, one for each picked photo.
        assertTrue(((String) review.get("imgs")).matches("(http://img-server.example/upload/review/[^,]+,?){2}"));
        // Index 1 is order 2 in the user's orders. Its is_commented flag becomes "1" once the
        // review is stored.
        assertEquals("1", server.store().orders("1").get(1).get("is_commented"));
    }

    @Test
    public void asksForTextAndWaitsForUploads() throws Exception {
        open();
        // Submitting with no text gives a toast, and the test expects no review to be stored.
        assertEquals("请填写评论内容", toastAfter(() -> click(evaluate, R.id.btn_submit)));

        type(evaluate, R.id.et_content, "不错");
        // While the monitor is held the upload cannot finish, so both the picker button and submit
        // are refused with upload-in-progress toasts.
        synchronized (server.store()) { // the upload waits while the server's state is held
            pick("a.jpg");
            assertEquals("图片上传中.请稍后重试!", toastAfter(() -> click(evaluate, R.id.iv_get_imgs)));
            assertEquals("图片上传中.请预览图片显示后提交!", toastAfter(() -> click(evaluate, R.id.btn_submit)));
        }
        waitFor(() -> Bimp.drr.isEmpty());

        // Backing out of the picker leaves the review free to send without photos.
        pick();
        assertEquals("评价成功!", toastAfter(() -> click(evaluate, R.id.btn_submit)));
        assertEquals("", server.store().reviews("1").get(0).get("imgs"));
    }

    @Test
    public void aFailedUploadLeavesTheReviewFreeToSend() throws Exception {
        open();
        type(evaluate, R.id.et_content, "不错");
        System.setProperty("akaka.server", "http://127.0.0.1:1"); // nothing listens there
        pick("a.jpg", "b.jpg");
        System.setProperty("akaka.server", server.url());
        // Bimp.drr empties even when the uploads fail, so a failure does not block submitting.
        waitFor(() -> Bimp.drr.isEmpty());

        assertEquals("评价成功!", toastAfter(() -> click(evaluate, R.id.btn_submit)));
        assertEquals("", server.store().reviews("1").get(0).get("imgs"));
    }
}
