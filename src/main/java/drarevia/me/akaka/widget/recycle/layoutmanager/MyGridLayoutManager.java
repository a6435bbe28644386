/*
 * Adapts GridLayoutManager to ILayoutManager, so PullRecycler can hand it to RecyclerView and ask
 * it for the last visible item when deciding whether to load more.
 */
package drarevia.me.akaka.widget.recycle.layoutmanager;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import drarevia.me.akaka.widget.recycle.BaseListAdapter;

/**
 * Grid layout for PullRecycler.
 */
public class MyGridLayoutManager extends GridLayoutManager implements ILayoutManager {

    public MyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return this;
    }

    @Override
    public int findLastVisiblePosition() {
        // Partly visible items count too, so load-more fires as soon as any part of the last item
        // shows.
        return findLastVisibleItemPosition();
    }

    @Override
    public void setUpAdapter(BaseListAdapter adapter) {
    }
}
