/*
 * Starts the time screen with a logged-in user and a product in the data extra, books a slot with
 * the book helper shared from the barber booking test, and checks the order the server stored.
 */
package drarevia.me.akaka.ui.Shop.BookingShop;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import drarevia.me.akaka.AppTest;
import drarevia.me.akaka.R;

import static drarevia.me.akaka.ui.barber.BookingShop.BookingShopActivityTest.book;
import static drarevia.me.akaka.ui.barber.BookingShop.BookingShopActivityTest.epochSeconds;
import static org.junit.Assert.assertEquals;

/** The second copy of the time screen, which nothing starts: it opens when started directly and books. */
public class BookingTimeActivityTest extends AppTest {

    @Test
    public void booksWhenStartedDirectly() throws Exception {
        login();
        BookingTimeActivity time = start(BookingTimeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BookingTimeActivity.class)
                        .putExtra("data", "{\"driving_id\":\"2\",\"product_title\":\"洗剪吹\",\"nolocal_price\":\"58\"}"));
        // The value book returns, converted by epochSeconds, must equal the stored booking_time.
        String when = book(time, R.id.tv1, R.id.tv_9);

        Map<String, Object> order = server.store().orders("1").get(0);
        assertEquals("2", order.get("driving_id"));
        // The product title from the data extra is stored as class_type.
        assertEquals("洗剪吹", order.get("class_type"));
        assertEquals(epochSeconds(when), order.get("booking_time"));
    }
}
