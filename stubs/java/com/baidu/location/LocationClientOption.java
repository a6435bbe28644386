/*
 * Stand-in for Baidu LocSDK's LocationClientOption (a device service, not served here): only the setters this app calls.
 */
package com.baidu.location;

public class LocationClientOption {

    boolean isNeedAddress;
    String coorType;
    boolean openGps;

    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }
}
