/*
 * Callback interface with one method each for touch point, scale and position.
 */
package drarevia.me.akaka.widget.gestureimage;

public interface GestureImageViewListener {

    void onTouch(float x, float y);

    void onScale(float scale);

    void onPosition(float x, float y);

}
