/*
 * Sends feedback as the logged-in user, first with an empty field and then with padded text. It
 * checks the toasts, that the screen closes, and what the server stored for user "1".
 */
package drarevia.me.akaka.ui.usercenter.feedback;

import org.junit.Test;

import java.util.Collections;

import drarevia.me.akaka.AppTest;
import drarevia.me.akaka.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class FeedbackActivityTest extends AppTest {

    @Test
    public void sendsFeedback() throws Exception {
        login();
        FeedbackActivity feedback = start(FeedbackActivity.class);
        // Submitting with nothing typed gives the empty-feedback toast, and the test expects
        // nothing to be sent.
        assertEquals("反馈信息不能为空", toastAfter(() -> click(feedback, R.id.tv_right_text)));

        // The leading and trailing spaces let the check below prove that the text is trimmed
        // before it is sent: the store holds the text without them.
        type(feedback, R.id.ed_feedback, "  希望能按价格排序  ");
        assertEquals("反馈成功!", toastAfter(() -> click(feedback, R.id.tv_right_text)));
        assertTrue(feedback.isFinishing());
        assertEquals(Collections.singletonList("希望能按价格排序"), server.store().feedback("1"));
    }
}
