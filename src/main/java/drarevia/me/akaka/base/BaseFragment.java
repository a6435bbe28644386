package drarevia.me.akaka.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import drarevia.me.akaka.utils.DialogUtil;

/**
 * Base of the fragments. Subclasses either inflate mView in onCreate (the default onCreateView
 * returns it) or return their own view; findWidgets(), initComponent() and initListener() then run
 * once for each view the fragment gets.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Set in onAttach, so subclasses can use it in onCreate; null again after onDetach.
     */
    protected Context mContext;

    /**
     * The fragment's root view (Fragment.mView is not visible to subclasses).
     */
    protected View mView;

    /**
     * The view the three steps last ran on, so a kept mView shown again is not set up twice.
     */
    private View mInitView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mContext = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view kept from an earlier creation may still hang in its old parent.
        if (mView != null && mView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mView.getParent()).removeView(mView);
        }
        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Subclasses that return a fresh view without keeping it get it here.
        mView = view;
        if (view != mInitView) {
            mInitView = view;
            findWidgets();
            initComponent();
            initListener();
        }
    }

    @SuppressWarnings("unchecked")
    protected <T> T findView(int id) {
        View root = mView != null ? mView : getView();
        return (T) root.findViewById(id);
    }

    protected abstract void findWidgets();

    protected abstract void initComponent();

    protected void initListener() {

    }

    public void showDialog(Context context, String message) {
        DialogUtil.showProgressDialog(context, message);
    }

    /**
     * May be called from a worker thread.
     */
    public void closeDialog() {
        DialogUtil.closeProgressDialog();
    }
}
