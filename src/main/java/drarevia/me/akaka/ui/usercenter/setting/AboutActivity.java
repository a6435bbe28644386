/*
 * Shows a static about screen: it inflates the about layout and sets the inherited title to "About
 * us", looking up no widgets and reading no intent data.
 */
package drarevia.me.akaka.ui.usercenter.setting;

import android.os.Bundle;

import drarevia.me.akaka.R;
import drarevia.me.akaka.base.BaseActivity;

public class AboutActivity extends BaseActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		onCreateView(R.layout.activity_about);
	}

	@Override
	protected void findWidgets() {

	}

	@Override
	protected void initComponent() {
		title.setText("关于我们");
	}

	@Override
	protected void getIntentData() {

	}

}
