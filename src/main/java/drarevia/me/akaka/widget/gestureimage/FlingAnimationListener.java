/*
 * Gets FlingAnimation's per-frame offsets, then onComplete on the update that returns false.
 */
package drarevia.me.akaka.widget.gestureimage;

public interface FlingAnimationListener {

    void onMove(float offsetX, float offsetY);

    void onComplete();

}
