/*
 * Stand-in for Baidu Map SDK's BaiduMap (a map renderer, not served here): only the members this app calls.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * Keeps the centre and the marker it is given; its MapView draws the marker's title.
 */
public class BaiduMap {

    private final MapView mMapView;
    LatLng center;
    MarkerOptions marker;

    BaiduMap(MapView mapView) {
        mMapView = mapView;
    }

    public void setMapStatus(MapStatusUpdate update) {
        center = update.target;
    }

    public void addOverlay(OverlayOptions options) {
        if (options instanceof MarkerOptions) {
            marker = (MarkerOptions) options;
            mMapView.invalidate();
        }
    }
}
