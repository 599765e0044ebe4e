package com.tt.miniapp.component.nativeview;

/** A native view (map, video...) laid over a page at the place the page's JSON names. */
public interface NativeComponent {
    void addView(String params);

    void update(String params);

    void removeView(int viewId);
}
