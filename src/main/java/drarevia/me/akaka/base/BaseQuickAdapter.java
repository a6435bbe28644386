/*
 * Keeps a recycled row's holder in the row's tag. getView() inflates the layout only when no
 * recycled row is given, and stores a new BaseViewHolder as its tag. On reuse it takes that holder
 * back from the tag, then calls convert() with the item at that position.
 */
package drarevia.me.akaka.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter that inflates one row layout and leaves the binding of each row to convert().
 */
public abstract class BaseQuickAdapter<T> extends BaseAdapter {

    private final Context context;
    private final int layoutResId;
    /**
     * Starts empty; getCount() and getItem() both read this list.
     */
    private final List<T> data = new ArrayList<>();

    public BaseQuickAdapter(Context context, int layoutResId) {
        this.context = context;
        this.layoutResId = layoutResId;
    }

    public abstract void convert(BaseViewHolder helper, T item);

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseViewHolder helper;
        if (convertView == null) {
            // The parent is passed for layout params, but attachToRoot is false because the list
            // view adds the row itself.
            convertView = LayoutInflater.from(context).inflate(layoutResId, parent, false);
            helper = new BaseViewHolder();
            convertView.setTag(helper);
        } else {
            // A recycled row here always carries the holder set when this adapter inflated it.
            helper = (BaseViewHolder) convertView.getTag();
        }
        convert(helper, getItem(position));
        return convertView;
    }
}
