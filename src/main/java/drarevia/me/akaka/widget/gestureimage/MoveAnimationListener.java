/*
 * Single callback taking horizontal and vertical offsets, shaped like
 * FlingAnimationListener.onMove.
 */
package drarevia.me.akaka.widget.gestureimage;

public interface MoveAnimationListener {

    void onMove(float offsetX, float offsetY);

}
