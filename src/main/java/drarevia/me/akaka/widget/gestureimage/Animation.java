package drarevia.me.akaka.widget.gestureimage;

/**
 * Stepped repeatedly; update returns false once the animation has finished.
 */
public interface Animation {

    /**
     * update
     *
     * @param imageView
     * @param timeMs
     * @return true if in progress
     */
    boolean update(GestureImageView imageView, long timeMs);
    
}
