package drarevia.me.akaka.widget.gestureimage;

import android.content.Context;
import android.widget.ImageView;

/**
 * The view the animations of this package step; nothing else of it is used.
 */
public class GestureImageView extends ImageView {

    public GestureImageView(Context context) {
        super(context);
    }
}
