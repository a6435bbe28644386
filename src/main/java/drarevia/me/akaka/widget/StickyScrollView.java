/*
 * A ScrollView subclass with only the XML inflation constructor; it adds no behaviour of its own.
 */
package drarevia.me.akaka.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 详情页的滚动容器，只用到 ScrollView 本身的功能
 */
public class StickyScrollView extends ScrollView {

    public StickyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
