package com.tt.miniapp.component.nativeview;

import android.util.SparseArray;
import android.view.View;

import com.tt.miniapp.WebViewManager;

import org.json.JSONObject;

/**
 * The native components of one page by id: the page asks to insert (map), update and remove them.
 */
public class NativeViewManager {
    private final WebViewManager.IRender mRender;
    private final NativeContainer mContainer;
    private final SparseArray<NativeComponent> mComponents = new SparseArray<>();

    public NativeViewManager(WebViewManager.IRender render, NativeContainer container) {
        mRender = render;
        mContainer = container;
    }

    /** Inserts a component of the given type ("map"); false for a type it does not know. */
    public boolean addView(String type, int viewId, String params) {
        NativeComponent component;
        if ("map".equals(type)) {
            component = new NativeMapView(this, mContainer, mRender, NativeMapView.MapMode.parseMapMode(params));
        } else {
            return false;
        }
        component.addView(params);
        mComponents.put(viewId, component);
        return true;
    }

    public void updateView(int viewId, String params) {
        NativeComponent component = mComponents.get(viewId);
        if (component != null) {
            component.update(params);
        }
    }

    public void removeView(int viewId) {
        NativeComponent component = mComponents.get(viewId);
        if (component == null) {
            return;
        }
        component.removeView(viewId);
        if (component instanceof View) {
            mContainer.removeView((View) component);
        }
        mComponents.remove(viewId);
    }

    public static int viewIdOf(String params) {
        try {
            JSONObject object = new JSONObject(params);
            return object.optInt("mapId", object.optInt("viewId"));
        } catch (Exception e) {
            return -1;
        }
    }
}
