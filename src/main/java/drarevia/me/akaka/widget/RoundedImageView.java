/*
 * An ImageView whose drawing is clipped to a rounded rectangle the size of the view.
 */
package drarevia.me.akaka.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆角图片，绘制时把内容裁成圆角矩形
 */
public class RoundedImageView extends ImageView {

    private final Path mPath = new Path();
    private final RectF mRect = new RectF();
    private final float mRadius;

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A radius of 8 dp converted to pixels: on a density-3 screen the corners get a 24 px
        // radius.
        mRadius = 8 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mRect.set(0, 0, getWidth(), getHeight());
        mPath.reset();
        mPath.addRoundRect(mRect, mRadius, mRadius, Path.Direction.CW);
        // save and restore keep the clip to this view's own content, so later drawing on the same
        // canvas is not clipped.
        canvas.save();
        canvas.clipPath(mPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
