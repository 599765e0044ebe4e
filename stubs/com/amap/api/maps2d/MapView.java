// Stand-in for the AMap 2D map SDK's com.amap.api.maps2d.MapView (no registry serves AMap): a
// plain grey view with the SDK's life-cycle calls and one AMap controller; no tiles are loaded.
package com.amap.api.maps2d;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final AMap map = new AMap();
    private boolean created;

    public MapView(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(0xE5, 0xE3, 0xDF));
    }

    public AMap getMap() {
        return map;
    }

    public void onCreate(Bundle savedState) {
        created = true;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
        created = false;
    }

    public boolean isCreated() {
        return created;
    }
}
