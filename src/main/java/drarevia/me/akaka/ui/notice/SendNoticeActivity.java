/*
 * Compose screen for a new notice. It inflates its layout and creates a SendNoticePresenter
 * through the MVP base, and does no widget lookup or setup of its own.
 */
package drarevia.me.akaka.ui.notice;

import android.os.Bundle;

import drarevia.me.akaka.R;
import drarevia.me.akaka.base.BaseMvpActivity;
import drarevia.me.akaka.base.basemvp.BaseView;

public class SendNoticeActivity extends BaseMvpActivity<BaseView,SendNoticePresenter> {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreateView(R.layout.activity_send_notice);
    }

    @Override
    public SendNoticePresenter initPresenter() {
        return new SendNoticePresenter();
    }


    @Override
    protected void findWidgets() {

    }

    @Override
    protected void initComponent() {

    }
}
