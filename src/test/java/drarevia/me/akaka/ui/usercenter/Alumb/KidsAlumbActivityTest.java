/*
 * Checks that a long press on a photo in the kids album grid shows that cell's delete icon and
 * opens no other screen. The test holds a touch down on the first cell's image past the long-press
 * timeout, lifts it, and then inspects the cell and the activity's started intents.
 */
package drarevia.me.akaka.ui.usercenter.Alumb;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.GridView;

import org.junit.Test;

import java.time.Duration;

import drarevia.me.akaka.AppTest;
import drarevia.me.akaka.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class KidsAlumbActivityTest extends AppTest {

    @Test
    public void aLongPressShowsTheDeleteIconOnly() throws Exception {
        KidsAlumbActivity album = start(KidsAlumbActivity.class);
        // The stand-in serves no album, so the screen shows its sample photos.
        waitFor(() -> album.findViewById(R.id.image_gridview) != null
                && ((GridView) album.findViewById(R.id.image_gridview)).getChildCount() > 0);
        View cell = ((GridView) album.findViewById(R.id.image_gridview)).getChildAt(0);
        View image = cell.findViewById(R.id.image);

        // The same down time is passed to both events, so the up event closes this same gesture
        // and is not read as a new tap.
        long down = SystemClock.uptimeMillis();
        image.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // Idling the main looper for twice the long-press timeout lets the delayed long-press
        // callback run while the finger is still down. With a shorter idle the up would arrive
        // first and count as a plain tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2 * ViewConfiguration.getLongPressTimeout()));
        long up = SystemClock.uptimeMillis();
        image.dispatchTouchEvent(MotionEvent.obtain(down, up, MotionEvent.ACTION_UP, 1, 1, 0));
        // Runs anything the up event posted, such as a click, before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, cell.findViewById(R.id.iv_delete).getVisibility());
        // An empty queue shows the lift after the long press did not also act as a click that
        // opens a photo screen.
        assertNull(shadowOf(album).getNextStartedActivity());
    }
}
