// Stand-in for the AMap 2D map SDK's com.amap.api.maps2d.AMap (no registry serves AMap): the map
// controller MapView hands out; the app calls none of its members, and nothing is drawn.
package com.amap.api.maps2d;

public class AMap {
}
