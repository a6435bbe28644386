/*
 * Lets a list get its RecyclerView layout manager and last visible position, and hand over its
 * BaseListAdapter.
 */
package drarevia.me.akaka.widget.recycle.layoutmanager;

import android.support.v7.widget.RecyclerView;

import drarevia.me.akaka.widget.recycle.BaseListAdapter;

public interface ILayoutManager {

  RecyclerView.LayoutManager getLayoutManager();

  int findLastVisiblePosition();

  void setUpAdapter(BaseListAdapter adapter);
}
