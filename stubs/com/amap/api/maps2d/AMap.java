// Stand-in for the AMap 2D map SDK's com.amap.api.maps2d.AMap (no registry serves AMap): a map
// controller that keeps only its camera centre and zoom; nothing is drawn.
package com.amap.api.maps2d;

public class AMap {
    private double latitude;
    private double longitude;
    private float zoom = 16f;

    public void setCenter(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setZoom(float zoom) {
        this.zoom = zoom;
    }

    public float getZoom() {
        return zoom;
    }
}
