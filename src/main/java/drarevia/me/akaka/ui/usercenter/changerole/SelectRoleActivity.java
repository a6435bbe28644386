/*
 * Screen that lists roles and, when one is tapped, switches to it on a background thread while a
 * progress dialog is shown. initComponent loads the saved LoginBean through RoleSerializableUtil
 * and attaches a Role adapter whose taps come back to onItemClick. The worker thread then runs
 * changeRole and enterMain in that order before closing the dialog and finishing the activity.
 */
package drarevia.me.akaka.ui.usercenter.changerole;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import drarevia.me.akaka.R;
import drarevia.me.akaka.base.BaseActivity;
import drarevia.me.akaka.base.BaseQuickAdapter;
import drarevia.me.akaka.base.BaseViewHolder;
import drarevia.me.akaka.bean.LoginBean;
import drarevia.me.akaka.bean.Role;
import drarevia.me.akaka.utils.Log;
import drarevia.me.akaka.utils.RoleSerializableUtil;

public class SelectRoleActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	private ListView listView;
	private LoginBean loginBean;
	private Role currentRole;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		onCreateView(R.layout.activity_select_role);
	}

	@Override
	protected void getIntentData() {

	}

	@Override
	protected void findWidgets() {
		listView = findView(R.id.listview_role);
		title.setText("切换角色");
	}

	@Override
	protected void initComponent() {
		try {
			// If this read throws, the exception is only printed and loginBean stays null, so
			// later code must allow for a null value.
			loginBean = RoleSerializableUtil.deserializePerson(mContext);
		} catch (Exception e) {
			e.printStackTrace();
		}
		BaseQuickAdapter<Role> adapter = new BaseQuickAdapter<Role>(mContext, R.layout.setting_changerole_layout) {

			@Override
			public void convert(BaseViewHolder helper, Role item) {

			}
		};
		listView.setAdapter(adapter);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
		showDialog("切换角色中，请稍候...");
		// The role switch runs off the UI thread, and position is final so the anonymous Runnable
		// can capture it.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// Gives this worker thread its own Looper, so calls made from it that need a
					// Looper on the current thread can run.
					Looper.prepare();
					changeRole(position);
					enterMain();
					closeDialog();
					// Makes loop() return at once, so the thread goes on to finish().
					Looper.myLooper().quit();
					Looper.loop();
					finish();
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		}).start();

	}

	private void changeRole(int index) {
	}

	private void enterMain() {
		Log.d("[app]", "切换角色，断开xmpp。。。");
	}

}
