/*
 * Adapter base for PullRecycler. RecyclerView's callbacks for count, view type and holder creation
 * are routed to three abstract hooks. Binding is handed to the holder itself through
 * BasePullViewHolder.onBindViewHolder(position).
 */
package drarevia.me.akaka.widget.recycle;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * PullRecycler 的适配器基类，子类只需提供数据条数、类型和 ViewHolder
 */
public abstract class BaseListAdapter extends RecyclerView.Adapter<BasePullViewHolder> {

    @Override
    public BasePullViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateNormalViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(BasePullViewHolder holder, int position) {
        // The holder gets only the position, so it must look up its item itself.
        holder.onBindViewHolder(position);
    }

    @Override
    public int getItemCount() {
        return getDataCount();
    }

    @Override
    public int getItemViewType(int position) {
        return getDataViewType(position);
    }

    /**
     * A section header takes a whole row in a grid.
     */
    public boolean isSectionHeader(int position) {
        return false;
    }

    protected abstract BasePullViewHolder onCreateNormalViewHolder(ViewGroup parent, int viewType);

    protected abstract int getDataCount();

    protected abstract int getDataViewType(int position);
}
