package com.tt.miniapp.webbridge;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.tt.frontendapiinterface.IJsBridge;
import com.tt.miniapp.AppbrandApplication;
import com.tt.miniapp.WebViewManager;
import com.tt.miniapp.preload.PreloadState;
import com.tt.miniapp.webbridge.sync.ShowRegionPickerViewHandler;
import com.tt.miniapphost.AppBrandLogger;

/**
 * ttJSCore inside a page's WebView: page-side APIs (region picker) run here, page events go on to
 * the app's JS core (publish), and the page says when its framework is ready.
 */
public class WebBridge {
    private static final String TAG = "tma_WebBridge";

    private WebViewManager.IRender mRender;
    private PreloadState mPreloadState;
    private boolean mPreloaded;

    public void setRender(WebViewManager.IRender render) {
        mRender = render;
    }

    public void setPreloaded() {
        mPreloaded = true;
    }

    public boolean isPreloaded() {
        return mPreloaded;
    }

    public void setPreloadState(PreloadState preloadState) {
        mPreloadState = preloadState;
    }

    @JavascriptInterface
    public String invoke(String event, String params, int callbackId) {
        AppBrandLogger.d(TAG, "invoke " + event + " " + params);
        WebEventHandler handler = null;
        if (TextUtils.equals(event, "showRegionPickerView")) {
            handler = new ShowRegionPickerViewHandler(mRender, params, callbackId);
        }
        if (handler != null) {
            return handler.act();
        }
        // Anything else the page asks is answered by the app's JS core, as on the game side.
        IJsBridge bridge = AppbrandApplication.getInst().getV8JsBridge();
        return bridge == null ? "" : bridge.invoke(event, params, callbackId);
    }

    /** A page event for the app's JS core (onAppRoute, custom events...). */
    @JavascriptInterface
    public String publish(String event, String params, String webviewIds) {
        IJsBridge bridge = AppbrandApplication.getInst().getV8JsBridge();
        if (bridge != null) {
            int webViewId = mRender == null ? 0 : mRender.getWebViewId();
            bridge.sendMsgToJsCore(event, params, webViewId);
        }
        return "";
    }

    @JavascriptInterface
    public void onDocumentReady() {
        if (mPreloadState != null) {
            mPreloadState.setReady();
        }
    }
}
