/*
 * Checks that tapping the first role in the role list makes the role screen finish.
 */
package drarevia.me.akaka.ui.usercenter.changerole;

import android.widget.ListView;

import org.junit.Test;

import drarevia.me.akaka.AppTest;
import drarevia.me.akaka.R;

public class SelectRoleActivityTest extends AppTest {

    @Test
    public void choosingARoleClosesTheScreen() throws Exception {
        SelectRoleActivity screen = start(SelectRoleActivity.class);
        ListView list = screen.findViewById(R.id.listview_role);
        // The click is made with no row view, position 0 and id 0, which is enough for the
        // item-click listener.
        list.performItemClick(null, 0, 0);
        // Finishing may follow a server reply, so the test polls rather than checking at once.
        waitFor(screen::isFinishing);
    }
}
