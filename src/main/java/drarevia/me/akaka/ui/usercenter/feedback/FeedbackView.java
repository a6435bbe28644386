/*
 * Callbacks FeedbackPresenter uses to report a feedback request's outcome to the screen.
 */
package drarevia.me.akaka.ui.usercenter.feedback;

import drarevia.me.akaka.base.basemvp.BaseView;

public interface FeedbackView extends BaseView {
	void feedback_success();

	void feedback_failure();

	void showErrorMsg(String errorMsg);
}
