package drarevia.me.akaka.base;

import android.app.Activity;

import java.util.Stack;

/**
 * Keeps the open activities, added in onCreate and removed in onDestroy.
 */
public class ActivityManager {

    private static ActivityManager instance;
    private final Stack<Activity> activityStack = new Stack<>();

    private ActivityManager() {
    }

    public static ActivityManager getAppManager() {
        if (instance == null) {
            instance = new ActivityManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /**
     * Called from onDestroy, when the activity is already going away, so it only drops it from
     * the stack: finishing it there again could close its relaunched instance after a
     * configuration change.
     */
    public void finishActivity(Activity activity) {
        activityStack.remove(activity);
    }
}
