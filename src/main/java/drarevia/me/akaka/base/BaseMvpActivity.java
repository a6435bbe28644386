/*
 * Base activity that ties each screen to an MVP presenter and to a shared activity registry.
 * onCreate sets a no-action-bar theme, turns on hardware acceleration where allowed, registers the
 * activity, then creates and attaches the presenter. onResume reattaches and onDestroy detaches
 * and unregisters. Subclasses call onCreateView, which sets the layout and runs the setup hooks in
 * a fixed order. The back key also closes any progress dialog shown through DialogUtil.
 */
package drarevia.me.akaka.base;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import drarevia.me.akaka.R;
import drarevia.me.akaka.base.basemvp.BasePresenter;
import drarevia.me.akaka.utils.DialogUtil;

public abstract class BaseMvpActivity<V, T extends BasePresenter<V>> extends AppCompatActivity {

    public T presenter;

    public Context mContext;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before any content view is inflated, so layouts loaded by onCreateView use this
        // theme.
        setTheme(R.style.Theme_AppCompat_Light_NoActionBar);
        // Applies only from API 16 upward and skips the one activity class named in the string
        // check.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1
                && !this.getComponentName().getClassName().equals("com.ryg.dynamicload.DLProxyActivity")) {
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

        }
        mContext = this;
        // Registered with the shared manager here and handed back to it in onDestroy.
        ActivityManager.getAppManager().addActivity(this);
        presenter = initPresenter();
        // With the attach in onResume, attach runs twice on first launch.
        presenter.attach((V) this);

    }

    public abstract T initPresenter();


    @Override
    protected void onResume() {
        super.onResume();
        presenter.attach((V) this);
    }

    @Override
    protected void onDestroy() {
        presenter.dettach();
        ActivityManager.getAppManager().finishActivity(this);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The activity finishes whether or not a dialog was open; super.onBackPressed is never
        // called.
        if (DialogUtil.isProgressDialogShowing()) {
            DialogUtil.closeProgressDialog();
        }

        finish();
    }

    @SuppressWarnings("unchecked")
    protected <T> T findView(int id) {
        return (T) findViewById(id);
    }


    /**
     * setContentView runs first so findWidgets can look up views, and asyncRetrive runs last,
     * after listeners and handlers are in place.
     */
    protected void onCreateView(int layoutResID) {
        super.setContentView(layoutResID);
        findWidgets();
        initComponent();
        initListener();
        initHandler();
        asyncRetrive();
    }

    protected abstract void findWidgets();

    protected abstract void initComponent();

    protected void initListener() {

    }

    protected void initHandler() {

    }


    protected void asyncRetrive() {

    }

    /**
     * 点击返回键取消进度条显示
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Acting only on ACTION_UP closes the dialog once per press; the event still goes to
        // super, so back handling continues.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_UP) {
            if (DialogUtil.isProgressDialogShowing()) {
                DialogUtil.closeProgressDialog();
            }
        }

        return super.dispatchKeyEvent(event);
    }

    public void showDialog(String message) {
        DialogUtil.showProgressDialog(this, message);
        // Made cancelable after it is shown, so the user can dismiss it.
        DialogUtil.setDialogCancelable(true);
    }

    public void closeDialog() {
        DialogUtil.closeProgressDialog();
    }

    /**
     * Signature matches an XML onClick handler; it simply finishes the activity.
     */
    public void back(View v) {
        finish();
    }
}
