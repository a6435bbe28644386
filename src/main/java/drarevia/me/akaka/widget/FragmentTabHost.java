/*
 * Subclasses the support library FragmentTabHost unchanged and keeps only the XML inflation
 * constructor.
 */
package drarevia.me.akaka.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 底部导航的 FragmentTabHost，沿用 support 库的实现
 */
public class FragmentTabHost extends android.support.v4.app.FragmentTabHost {

    public FragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
