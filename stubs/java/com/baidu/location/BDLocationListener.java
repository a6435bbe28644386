/*
 * Stand-in for Baidu LocSDK's BDLocationListener (a device service, not served here): only the member this app calls.
 */
package com.baidu.location;

public interface BDLocationListener {

    void onReceiveLocation(BDLocation location);
}
