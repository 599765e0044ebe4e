package com.tt.miniapp.component.nativeview;

import android.content.Context;

import com.tt.miniapp.view.NativeNestWebView;

/** The layer over a page's WebView that holds its native components at absolute places. */
public class NativeContainer extends NativeNestWebView.AbsoluteLayout {
    public NativeContainer(Context context) {
        super(context);
    }
}
