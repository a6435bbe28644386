/*
 * Wires a pull-to-refresh list to an MVP presenter for fragment subclasses. The presenter is built
 * in onCreate, attached with the fragment cast to V on every resume, and detached in onDestroy.
 * findWidgets takes the recycler from the subclass, builds the adapter, then installs the layout
 * manager, divider, refresh listener and adapter in that order. The inner ListAdapter reads rows
 * from mDataList and hands view holders, view types and section headers back to the fragment's
 * hooks, so a subclass changes the list by overriding those hooks.
 */
package drarevia.me.akaka.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import drarevia.me.akaka.R;
import drarevia.me.akaka.base.basemvp.BasePresenter;
import drarevia.me.akaka.widget.recycle.BaseListAdapter;
import drarevia.me.akaka.widget.recycle.BasePullViewHolder;
import drarevia.me.akaka.widget.recycle.DividerItemDecoration;
import drarevia.me.akaka.widget.recycle.PullRecycler;
import drarevia.me.akaka.widget.recycle.layoutmanager.ILayoutManager;
import drarevia.me.akaka.widget.recycle.layoutmanager.MyLinearLayoutManager;

import java.util.ArrayList;

/**
 * @description 自定义列表Fragment 汇总
 */
public abstract class BaseListFragment<W, V, T extends BasePresenter<V>> extends BaseFragment implements PullRecycler.OnRecyclerRefreshListener {

    /**
     * Set only in findWidgets from getRecycler, so it is null before that runs.
     */
    protected PullRecycler recycler;
    /**
     * Nothing in this class assigns it; while it is null the adapter reports zero rows.
     */
    protected ArrayList<W> mDataList;
    public T presenter;
    protected BaseListAdapter adapter;

    public abstract PullRecycler getRecycler();



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Built here but attached only in onResume, so the presenter has no view between creation
        // and the first resume.
        presenter = initPresenter();

    }

    public abstract T initPresenter();

    @Override
    public void onResume() {
        super.onResume();
        // The cast is unchecked, so the subclass must itself implement V; this runs on every
        // resume, not only the first.
        presenter.attach((V) this);
    }

    @Override
    public void onDestroy() {
        // Detached before super.onDestroy so the presenter drops its view reference while the
        // fragment is still being torn down.
        presenter.dettach();
        super.onDestroy();
    }

    @Override
    protected void findWidgets() {

        recycler = getRecycler();
        // The adapter must exist before setAdapter below; subclasses can swap it by overriding
        // setUpAdapter.
        setUpAdapter();


        recycler.setLayoutManager(getLayoutManager());
        recycler.addItemDecoration(getItemDecoration());

        // Refresh callbacks from the recycler come to this fragment as the listener.
        recycler.setOnRefreshListener(this);
        recycler.setAdapter(adapter);

    }


    @Override
    protected void initComponent() {

    }

    /**
     * Default adapter; override to supply another BaseListAdapter.
     */
    protected void setUpAdapter() {
        adapter = new ListAdapter();
    }



    /**
     * Counts rows from mDataList and forwards holder creation, view type and section-header checks
     * to the fragment's overridable methods.
     */
    public class ListAdapter extends BaseListAdapter {

        @Override
        protected BasePullViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType) {
            return getViewHolder(parent, viewType);
        }

        @Override
        protected int getDataCount() {
            return mDataList == null ? 0 : mDataList.size();
        }

        @Override
        protected int getDataViewType(int position) {
            return getItemType(position);
        }

        @Override
        public boolean isSectionHeader(int position) {
            return BaseListFragment.this.isSectionHeader(position);
        }

    }

    protected abstract BasePullViewHolder getViewHolder(ViewGroup parent,int viewType) ;


    /**
     * Default is a vertical linear list; override for grids or other layouts.
     */
    protected ILayoutManager getLayoutManager() {
        return new MyLinearLayoutManager(getContext());
    }

    protected RecyclerView.ItemDecoration getItemDecoration() {
        return new DividerItemDecoration(getContext(), R.drawable.list_divider);
    }
    /**
     * Default treats no row as a section header.
     */
    protected boolean isSectionHeader(int position){
        return false; 
    }
    


    /**
     * Default gives every row view type 0.
     */
    protected int getItemType(int position) {
        return 0;
    }


}
