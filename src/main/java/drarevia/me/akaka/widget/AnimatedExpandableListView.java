/*
 * An ExpandableListView subclass that adds nothing beyond the constructor layouts use when
 * inflating it from XML.
 */
package drarevia.me.akaka.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * 联系人分组列表，只用到 ExpandableListView 本身的功能
 */
public class AnimatedExpandableListView extends ExpandableListView {

    public AnimatedExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
