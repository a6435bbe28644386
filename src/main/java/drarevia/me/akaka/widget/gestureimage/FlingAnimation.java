/*
 * Turns a fling velocity into moves that shrink frame by frame: each update moves by the current
 * velocity times the elapsed seconds, then scales both velocities by the factor, and reports the
 * move and, once both are at or below the threshold, completion to the listener.
 */
package drarevia.me.akaka.widget.gestureimage;

public class FlingAnimation implements Animation {

    private FlingAnimationListener listener;

    private float factor = 0.95f;

    private float threshold = 10.0f;

    private float velocityX;
    private float velocityY;

    @Override
    public boolean update(GestureImageView imageView, long timeMs) {
        boolean inProgress;

        float timeInterval = timeMs / 1000f;
        // The offset uses the velocity before decay: with velocityX 1000 and 16 ms, the move is 16
        // and velocityX becomes 950; decay is per call, not per second.
        float offsetX = velocityX * timeInterval;
        float offsetY = velocityY * timeInterval;

        velocityX = velocityX * factor;
        velocityY = velocityY * factor;

        // The fling goes on while either axis is above 10, so a purely horizontal fling decays too.
        inProgress = (Math.abs(velocityX) > threshold || Math.abs(velocityY) > threshold);

        if (listener != null) {
            listener.onMove(offsetX, offsetY);

            if (!inProgress) {
                listener.onComplete();
            }
        }

        return inProgress;
    }

    public void setVelocityX(float velocityX) {
        this.velocityX = velocityX;
    }

    public void setVelocityY(float velocityY) {
        this.velocityY = velocityY;
    }

    public void setFactor(float factor) {
        this.factor = factor;
    }

    public void setListener(FlingAnimationListener listener) {
        this.listener = listener;
    }


}
