/*
 * Holder base that sends a click on the whole item view to onItemClick and leaves binding by
 * position to subclasses.
 */
package drarevia.me.akaka.widget.recycle;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表项的 ViewHolder 基类，点击整项时回调 onItemClick
 */
public abstract class BasePullViewHolder extends RecyclerView.ViewHolder {

    public BasePullViewHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = getAdapterPosition();
                // getAdapterPosition is NO_POSITION while the item is being removed or the adapter
                // is changing, so such clicks are dropped instead of passing -1.
                if (position != RecyclerView.NO_POSITION) {
                    onItemClick(v, position);
                }
            }
        });
    }

    public abstract void onBindViewHolder(int position);

    public abstract void onItemClick(View view, int position);
}
