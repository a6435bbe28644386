/*
 * Stand-in for Baidu Map SDK's OverlayOptions (a map renderer, not served here): the base type BaiduMap.addOverlay takes.
 */
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
}
