/*
 * Stand-in for Baidu Map SDK's MapStatusUpdateFactory (a map renderer, not served here): only the member this app calls.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatusUpdateFactory {

    public static MapStatusUpdate newLatLng(LatLng latLng) {
        return new MapStatusUpdate(latLng);
    }
}
