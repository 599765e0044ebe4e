/*
 * Shows an AMap map inside a page's native container, placed at absolute coordinates parsed from
 * JSON parameters. The constructor registers the view for page lifecycle callbacks and gets the
 * map controller. addView uses the MapMode passed at construction to build absolute layout params,
 * create the position record and register for back presses. update later re-parses JSON to move or
 * resize the view, and it writes into the position record that addView creates, so addView must
 * run first. onCreateView and onDestroyView forward to the map view's own create and destroy
 * calls.
 */
package com.tt.miniapp.component.nativeview;

import android.os.Bundle;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.MapView;
import com.tt.frontendapiinterface.IBackPressedListener;
import com.tt.miniapp.IPageLife;
import com.tt.miniapp.WebViewManager;
import com.tt.miniapp.util.NativeDimenUtil;
import com.tt.miniapp.view.NativeNestWebView;
import com.tt.miniapphost.AppBrandLogger;

import org.json.JSONObject;

public class NativeMapView extends MapView implements IBackPressedListener, IPageLife, NativeComponent {

    private NativeContainer mNativeContainer;
    private WebViewManager.IRender mRender;
    private static final String TAG = "tma_NativeMapView";
    private String mVideoPath;
    private MapMode mMapMode;
    private NativeViewManager manager;
    /**
     * Created in addView; update overwrites its fields with each new position.
     */
    private Position mPositon;
    private AMap aMap;

    /**
     * mapMode supplies the starting position and size that addView uses.
     */
    public NativeMapView(NativeViewManager manager, NativeContainer container, WebViewManager.IRender render, MapMode mapMode) {
        super(container.getContext());
        mNativeContainer = container;
        mRender = render;
        this.manager = manager;
        mMapMode = mapMode;
        mRender.registerPageLife(this);
        if (aMap == null) {
            // Fetches the map controller from the MapView.
            aMap = getMap();
        }
    }

    @Override
    public boolean onBackPressed() {
        // Always reports the back press as not handled.
        return false;
    }

    private void saveCurrentPosition(int x, int y, int width, int height) {
        mPositon.x = x;
        mPositon.y = y;
        mPositon.width = width;
        mPositon.height = height;
    }

    @Override
    public void update(String params) {
        if (AppBrandLogger.debug()) {
            AppBrandLogger.d(TAG, "update view " + params);
        }
        // parseMapMode never returns null; for malformed JSON it returns hasPositon false, so
        // update then does nothing.
        MapMode mapMode = MapMode.parseMapMode(params);
        if (mapMode.hasPositon) {
            saveCurrentPosition(mapMode.left, mapMode.top, mapMode.width, mapMode.height);
            // A zero or negative size is recorded but not applied, so the current layout stays;
            // for example, width 0 with height 300 leaves the view unchanged.
            if (mapMode.width > 0 && mapMode.height > 0) {
                // Relies on the absolute layout params that addView attached.
                NativeNestWebView.AbsoluteLayout.LayoutParams lp = (NativeNestWebView.AbsoluteLayout.LayoutParams) this.getLayoutParams();
                lp.height = mapMode.height;
                lp.width = mapMode.width;
                lp.x = mapMode.left;
                lp.y = mapMode.top;
                requestLayout();
                saveCurrentPosition(mapMode.left, mapMode.top, mapMode.width, mapMode.height);
            }
        }
    }

    @Override
    public void addView(String params) {
        if (AppBrandLogger.debug()) {
            AppBrandLogger.d(TAG, "addView");
        }
        // With no MapMode the view is never attached and mPositon stays unset.
        if (mMapMode != null) {
            AppBrandLogger.d(TAG, "addView positon  width " + mMapMode.width + " height " + mMapMode.height + " x " + mMapMode.left + " y " + mMapMode.top);
            mPositon = new Position(mMapMode.left, mMapMode.top, mMapMode.width, mMapMode.height);
            mRender.registerBackpressedListener(this);
            // Arguments are width, height, x, y, already in px from parseMapMode.
            NativeNestWebView.AbsoluteLayout.LayoutParams lp = new NativeNestWebView.AbsoluteLayout.LayoutParams(mMapMode.width, mMapMode.height, mMapMode.left, mMapMode.top);
            mNativeContainer.addView(this, lp);
        }
    }

    @Override
    public void removeView(int viewId) {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onEnterBackground() {

    }

    @Override
    public void onRecoverForeground() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onCreateView(Bundle state) {
        // Runs the map view's own onCreate before it can draw.
        onCreate(state);
        if (AppBrandLogger.debug()) {
            AppBrandLogger.d(TAG, "onCreateView");
        }
    }

    @Override
    public void onDestroyView() {
        onDestroy();
        if (AppBrandLogger.debug()) {
            AppBrandLogger.d(TAG, "onDestroyView");
        }
    }

    // 解析地图参数；正数的位置尺寸由 rpx 转为 px，缺失的字段保持为 0
    public static class MapMode {
        //计算属性
        public boolean hasPositon;

        public int mapId;
        // 表示当前节点的位置大小
        public int top;
        public int left;
        public int width;
        public int height;

        public long initialTime;

        public static MapMode parseMapMode(String params) {
            MapMode mapMode = new MapMode();
            try {
                JSONObject jsontParam = new JSONObject(params);
                // optInt and optLong yield 0 when a key is missing, so absent fields stay 0.
                mapMode.mapId = jsontParam.optInt("mapId");
                mapMode.initialTime = jsontParam.optLong("initialTime");
                JSONObject position = jsontParam.optJSONObject("position");
                if (position != null) {
                    mapMode.hasPositon = true;
                    mapMode.top = position.optInt("top");
                    // Only positive values are converted; 0 and negative values are kept as given,
                    // so top -5 stays -5 rather than being scaled.
                    if (mapMode.top > 0) {
                        mapMode.top = NativeDimenUtil.convertRxToPx(mapMode.top);
                    }
                    mapMode.left = position.optInt("left");
                    if (mapMode.left > 0) {
                        mapMode.left = NativeDimenUtil.convertRxToPx(mapMode.left);
                    }
                    mapMode.width = position.optInt("width");
                    if (mapMode.width > 0) {
                        mapMode.width = NativeDimenUtil.convertRxToPx(mapMode.width);
                    }
                    mapMode.height = position.optInt("height");
                    if (mapMode.height > 0) {
                        mapMode.height = NativeDimenUtil.convertRxToPx(mapMode.height);
                    }
                } else {
                    mapMode.hasPositon = false;

                }
            } catch (Exception e) {
                // Any failure leaves the fields set so far and returns the partly filled MapMode.
                e.printStackTrace();

            }
            return mapMode;
        }
    }
}
