/*
 * Sets up a pull-to-refresh list screen on the BaseActivity skeleton. findWidgets() takes the
 * recycler from the subclass and gives it a layout manager, a divider, a ListAdapter and this
 * activity as refresh listener. The adapter counts its rows from mDataList and asks
 * getViewHolder() for each holder. Subclasses supply the recycler, the holders and the refresh
 * handling, and change mDataList to change what shows.
 */
package drarevia.me.akaka.base;

import android.view.ViewGroup;

import drarevia.me.akaka.R;
import drarevia.me.akaka.widget.recycle.BaseListAdapter;
import drarevia.me.akaka.widget.recycle.BasePullViewHolder;
import drarevia.me.akaka.widget.recycle.DividerItemDecoration;
import drarevia.me.akaka.widget.recycle.PullRecycler;
import drarevia.me.akaka.widget.recycle.layoutmanager.ILayoutManager;
import drarevia.me.akaka.widget.recycle.layoutmanager.MyLinearLayoutManager;

import java.util.ArrayList;

/**
 * @description 自定义列表Activity, the activity twin of BaseListFragment without a presenter
 */
public abstract class BaseListActivity<T> extends BaseActivity implements PullRecycler.OnRecyclerRefreshListener {

    protected PullRecycler recycler;
    /**
     * Read by the adapter on every call, so it may be created or filled after findWidgets().
     */
    protected ArrayList<T> mDataList;
    protected BaseListAdapter adapter;

    public abstract PullRecycler getRecycler();

    @Override
    protected void findWidgets() {
        // BaseActivity.onCreateView calls this after setContentView, so the subclass can look the
        // recycler up in its layout.
        recycler = getRecycler();
        adapter = new ListAdapter();

        recycler.setLayoutManager(getLayoutManager());
        recycler.addItemDecoration(new DividerItemDecoration(mContext, R.drawable.list_divider));

        recycler.setOnRefreshListener(this);
        recycler.setAdapter(adapter);
    }

    @Override
    protected void initComponent() {

    }

    public class ListAdapter extends BaseListAdapter {

        @Override
        protected BasePullViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType) {
            return getViewHolder(parent, viewType);
        }

        @Override
        protected int getDataCount() {
            // A null list counts as empty, so no rows show until mDataList is set.
            return mDataList == null ? 0 : mDataList.size();
        }

        @Override
        protected int getDataViewType(int position) {
            // Every data row reports the same view type, 0.
            return 0;
        }
    }

    protected abstract BasePullViewHolder getViewHolder(ViewGroup parent, int viewType);

    protected ILayoutManager getLayoutManager() {
        return new MyLinearLayoutManager(mContext);
    }

}
