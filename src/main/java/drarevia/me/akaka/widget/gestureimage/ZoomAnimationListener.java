/*
 * Callback for a zoom step's focus point and scale, plus a completion signal.
 */
package drarevia.me.akaka.widget.gestureimage;

public interface ZoomAnimationListener {

    void onZoom(float focusX, float focusY, float scale);

    void onComplete();

}
