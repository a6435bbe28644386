/*
 * Stand-in for MobTools' UIHandler (part of the ShareSDK share service, not served here): only the member this app calls.
 */
package com.mob.tools.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class UIHandler {

    /**
     * Runs callback.handleMessage(msg) on the main thread.
     */
    public static boolean sendMessage(Message msg, Handler.Callback callback) {
        return new Handler(Looper.getMainLooper(), callback).sendMessage(msg);
    }
}
