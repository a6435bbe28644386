/*
 * Stand-in for Baidu LocSDK's LocationClient (a device service, not served here): only the members this app calls.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Each start() posts one fix on the main thread. Its position comes from the system properties
 * akaka.lat, akaka.lng and akaka.address (default: a point in Beijing); the address is given only
 * when the option asks for it. A fix is dropped when the client was stopped before it ran.
 */
public class LocationClient {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> mListeners = new ArrayList<>();
    private LocationClientOption mOption = new LocationClientOption();
    private boolean mStarted;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        mListeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        mOption = option;
    }

    public void start() {
        mStarted = true;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!mStarted) {
                    return;
                }
                BDLocation location = new BDLocation(
                        Double.parseDouble(System.getProperty("akaka.lat", "39.9087")),
                        Double.parseDouble(System.getProperty("akaka.lng", "116.3975")),
                        mOption.isNeedAddress ? System.getProperty("akaka.address", "北京市东城区东长安街") : null);
                for (BDLocationListener listener : mListeners) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    public void stop() {
        mStarted = false;
    }

    public boolean isStarted() {
        return mStarted;
    }
}
