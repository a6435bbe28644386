/*
 * An EditText subclass with only the XML inflation constructor; it adds no behaviour of its own.
 */
package drarevia.me.akaka.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 输入框，只用到 EditText 本身的功能
 */
public class SearchEditText extends EditText {

    public SearchEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
