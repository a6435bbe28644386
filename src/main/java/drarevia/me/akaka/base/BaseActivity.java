package drarevia.me.akaka.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import drarevia.me.akaka.R;
import drarevia.me.akaka.utils.DialogUtil;

/**
 * Base of the screens without a presenter: the same skeleton as BaseMvpActivity, plus the shared
 * title view and getIntentData().
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Context mContext;

    /**
     * The shared header's title (R.id.tv_common_title); null when the layout has none.
     */
    protected TextView title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.Theme_AppCompat_Light_NoActionBar);
        mContext = this;
        ActivityManager.getAppManager().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        ActivityManager.getAppManager().finishActivity(this);
        super.onDestroy();
    }

    @SuppressWarnings("unchecked")
    protected <T> T findView(int id) {
        return (T) findViewById(id);
    }

    /**
     * Sets the layout, then runs the steps in this order. getIntentData() may finish the screen
     * when its data is missing; the other steps are then skipped, as they would read that data.
     */
    protected void onCreateView(int layoutResID) {
        super.setContentView(layoutResID);
        title = findView(R.id.tv_common_title);
        getIntentData();
        if (isFinishing()) {
            return;
        }
        findWidgets();
        initComponent();
        initListener();
    }

    protected abstract void getIntentData();

    protected abstract void findWidgets();

    protected abstract void initComponent();

    protected void initListener() {

    }

    public void showDialog(String message) {
        DialogUtil.showProgressDialog(this, message);
        DialogUtil.setDialogCancelable(true);
    }

    /**
     * May be called from a worker thread.
     */
    public void closeDialog() {
        DialogUtil.closeProgressDialog();
    }

    public void back(View v) {
        finish();
    }
}
