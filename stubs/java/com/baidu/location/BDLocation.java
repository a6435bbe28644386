/*
 * Stand-in for Baidu LocSDK's BDLocation (a device service, not served here): only the members this app calls.
 */
package com.baidu.location;

/**
 * One location fix, made by LocationClient.
 */
public class BDLocation {

    private final double mLatitude;
    private final double mLongitude;
    private final String mAddrStr;

    BDLocation(double latitude, double longitude, String addrStr) {
        mLatitude = latitude;
        mLongitude = longitude;
        mAddrStr = addrStr;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    /**
     * @return the address, or null when the option did not ask for it
     */
    public String getAddrStr() {
        return mAddrStr;
    }
}
