/*
 * Stand-in for Baidu Map SDK's MapStatusUpdate (a map renderer, not served here): holds the new centre.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatusUpdate {

    final LatLng target;

    MapStatusUpdate(LatLng target) {
        this.target = target;
    }
}
