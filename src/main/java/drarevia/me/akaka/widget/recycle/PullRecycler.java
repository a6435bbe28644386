/*
 * A list with pull-to-refresh and scroll-to-end paging; its constructor builds a
 * SwipeRefreshLayout holding a RecyclerView. A pull or setRefreshing sets mCurrentState to
 * ACTION_PULL_TO_REFRESH, and reaching the last item sets ACTION_LOAD_MORE_REFRESH. Each then
 * calls the listener's onRefresh with that action. The caller must call onRefreshCompleted when
 * loading ends, which returns to ACTION_IDLE and hides the spinner; until then, load-more does not
 * fire again. setLayoutManager should come before setAdapter so the manager is handed the adapter.
 */
package drarevia.me.akaka.widget.recycle;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import drarevia.me.akaka.widget.recycle.layoutmanager.ILayoutManager;

/**
 * 下拉刷新 + 上拉加载的列表：SwipeRefreshLayout 包着 RecyclerView，二者在代码里创建
 */
public class PullRecycler extends FrameLayout {

    public static final int ACTION_IDLE = 0;
    public static final int ACTION_PULL_TO_REFRESH = 1;
    public static final int ACTION_LOAD_MORE_REFRESH = 2;

    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private ILayoutManager mLayoutManager;
    private BaseListAdapter mAdapter;
    private OnRecyclerRefreshListener listener;
    /**
     * Load-more fires only from ACTION_IDLE. A pull refresh sets the state without checking it, so
     * it can start while a load is running.
     */
    private int mCurrentState = ACTION_IDLE;
    /**
     * Off by default, so callers must call enableLoadMore(true) to get paging.
     */
    private boolean isLoadMoreEnabled = false;

    public PullRecycler(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSwipeRefreshLayout = new SwipeRefreshLayout(context);
        mRecyclerView = new RecyclerView(context);
        mSwipeRefreshLayout.addView(mRecyclerView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(mSwipeRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // 下拉手势触发
                startRefresh();
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // 向下滚动到最后一项时加载下一页
                if (dy > 0 && isLoadMoreEnabled && mCurrentState == ACTION_IDLE
                        && mLayoutManager != null && mAdapter != null
                        && mLayoutManager.findLastVisiblePosition() >= mAdapter.getItemCount() - 1) {
                    // The state is set before the listener is called, so further scroll events
                    // during the load do not fire it again. With 20 items, a last visible position
                    // of 19 meets 19 >= 19 and triggers.
                    mCurrentState = ACTION_LOAD_MORE_REFRESH;
                    if (listener != null) {
                        listener.onRefresh(ACTION_LOAD_MORE_REFRESH);
                    }
                }
            }
        });
    }

    private void startRefresh() {
        // The pull gesture shows the spinner itself, while setRefreshing turns it on by hand
        // before calling this.
        mCurrentState = ACTION_PULL_TO_REFRESH;
        if (listener != null) {
            listener.onRefresh(ACTION_PULL_TO_REFRESH);
        }
    }

    public void setLayoutManager(ILayoutManager manager) {
        mLayoutManager = manager;
        // The wrapper is kept for findLastVisiblePosition, while RecyclerView gets the real
        // manager.
        mRecyclerView.setLayoutManager(manager.getLayoutManager());
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        // null means no divider; RecyclerView would fail drawing a null decoration
        if (decoration != null) {
            mRecyclerView.addItemDecoration(decoration);
        }
    }

    public void setOnRefreshListener(OnRecyclerRefreshListener listener) {
        this.listener = listener;
    }

    public void setAdapter(BaseListAdapter adapter) {
        mAdapter = adapter;
        mRecyclerView.setAdapter(adapter);
        // If the manager is set after the adapter, setUpAdapter is never called for this adapter.
        if (mLayoutManager != null) {
            mLayoutManager.setUpAdapter(adapter);
        }
    }

    /**
     * 显示刷新圈并开始第一次加载。posted, so it runs once the view is attached: callers such as
     * NoticeItemsFragment call this before their presenter is attached in onResume.
     */
    public void setRefreshing() {
        post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
                startRefresh();
            }
        });
    }

    public void onRefreshCompleted() {
        mCurrentState = ACTION_IDLE;
        // Hides the spinner whether the pull gesture or setRefreshing showed it.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    public void enablePullToRefresh(boolean enable) {
        // This turns off only the pull gesture; setRefreshing still starts a refresh.
        mSwipeRefreshLayout.setEnabled(enable);
    }

    public void enableLoadMore(boolean enable) {
        isLoadMoreEnabled = enable;
    }

    public interface OnRecyclerRefreshListener {
        void onRefresh(int action);
    }
}
