package drarevia.me.akaka.base;

import android.view.View;

/**
 * The row view of a BaseQuickAdapter, kept as the row's tag and handed to convert().
 */
public class BaseViewHolder {

    final View convertView;

    public BaseViewHolder(View convertView) {
        this.convertView = convertView;
    }
}
