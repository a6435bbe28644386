/*
 * Tests the message list in two modes. Opened with type 1, it shows the user's shop messages.
 * Tapping an unread one marks it read at the server, updates the row and opens its detail. Opened
 * from settings, it shows only the system messages.
 */
package drarevia.me.akaka.ui.usercenter.my_message;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import drarevia.me.akaka.AppTest;
import drarevia.me.akaka.R;
import drarevia.me.akaka.ui.usercenter.my_message.msg_detail.MsgDetailActivity;
import drarevia.me.akaka.ui.usercenter.setting.SettingActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class MyMessageActivityTest extends AppTest {

    /**
     * Both fields are reassigned by open, so each open replaces the screen and list the test works
     * on.
     */
    private MyMessageActivity messages;
    private ListView list;

    /**
     * Starts the screen with the given intent and waits for its adapter, which appears only after
     * the server replies.
     */
    private void open(Intent intent) throws Exception {
        messages = start(MyMessageActivity.class, intent);
        list = messages.findViewById(R.id.listview);
        waitFor(() -> list.getAdapter() != null);
    }

    private View row(int i) {
        // Builds a fresh view for position i with no convertView, so it always reflects the
        // adapter's current data.
        return list.getAdapter().getView(i, null, list);
    }

    @Test
    public void readsMyMessagesAndSystemMessages() throws Exception {
        login();
        open(new Intent(RuntimeEnvironment.getApplication(), MyMessageActivity.class).putExtra("type", 1));
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("青丝阁美发沙龙", text(row(0), R.id.tv_shop_name));
        // The unread marker shows on row 0 before it is opened.
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.is_read).getVisibility());

        // An unread message is marked read at the server, then opened.
        list.performItemClick(row(0), 0, 0);
        // Polls because the read flag changes only after the server accepts the mark-read request.
        waitFor(() -> row(0).findViewById(R.id.is_read).getVisibility() == View.GONE);
        // The store keeps is_read as the string "1" once a message is read.
        assertEquals("1", server.store().messages("1").get(0).get("is_read"));
        MsgDetailActivity detail = start(MsgDetailActivity.class, shadowOf(messages).getNextStartedActivity());
        assertEquals("青丝阁美发沙龙", text(detail, R.id.tv_common_title));
        assertEquals(server.store().messages("1").get(0).get("message_content"), text(detail, R.id.tv_msg_content));

        // Settings' system messages: only those.
        SettingActivity setting = start(SettingActivity.class);
        click(setting, R.id.rl_notice_system);
        // The intent the settings screen fired carries its own mode, which is expected to limit
        // the list to the single system message.
        open(shadowOf(setting).getNextStartedActivity());
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("系统消息", text(row(0), R.id.tv_shop_name));
    }
}
