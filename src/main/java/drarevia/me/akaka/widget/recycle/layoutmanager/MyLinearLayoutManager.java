/*
 * Fits the support library's vertical LinearLayoutManager to ILayoutManager: it returns itself as
 * the RecyclerView layout manager and reports the inherited last-visible item position, while
 * setUpAdapter does nothing.
 */
package drarevia.me.akaka.widget.recycle.layoutmanager;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import drarevia.me.akaka.widget.recycle.BaseListAdapter;

/**
 * Vertical list layout for PullRecycler.
 */
public class MyLinearLayoutManager extends LinearLayoutManager implements ILayoutManager {

    public MyLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return this;
    }

    @Override
    public int findLastVisiblePosition() {
        // RecyclerView.NO_POSITION comes back when no item is visible.
        return findLastVisibleItemPosition();
    }

    @Override
    public void setUpAdapter(BaseListAdapter adapter) {
    }
}
