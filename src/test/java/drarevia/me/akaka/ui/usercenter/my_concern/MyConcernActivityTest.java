/*
 * Lists the logged-in user's followed shops, presses cancel on the first row, and checks that the
 * list shrinks to one row. It also checks that the server keeps only shop "1" followed.
 */
package drarevia.me.akaka.ui.usercenter.my_concern;

import android.widget.ListView;

import org.junit.Test;

import java.util.Collections;

import drarevia.me.akaka.AppTest;
import drarevia.me.akaka.R;

import static org.junit.Assert.assertEquals;

public class MyConcernActivityTest extends AppTest {

    @Test
    public void listsFollowsAndUnfollowsOne() throws Exception {
        login();
        MyConcernActivity follows = start(MyConcernActivity.class);
        ListView list = follows.findViewById(R.id.listview);
        // The adapter is set only once the server answers, so a null adapter means the list has
        // not loaded yet.
        waitFor(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("尚品美发", text(list.getAdapter().getView(0, null, list), R.id.tv_shop_name));

        // The row is rebuilt through getView, whose cancel listener is bound to position 0, so
        // clicking it unfollows that shop.
        click(list.getAdapter().getView(0, null, list), R.id.btn_cancel);
        // Polls because the unfollow request and the reload come back asynchronously.
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("名剪坊(王府井店)", text(list.getAdapter().getView(0, null, list), R.id.tv_shop_name));
        assertEquals(Collections.singletonList("1"), server.store().followedShops("1"));
    }
}
