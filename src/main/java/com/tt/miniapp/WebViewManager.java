/*
 * Tracks renders by their WebView id and sends JavaScript messages into their WebViews. Renders
 * are registered with addRender and held weakly, so a page can be collected while still in the
 * map, and lookups then yield null. publish and invokeHandler post to the main handler, look up
 * the render there and run a bridge call through loadUrl, doing nothing if the render or its
 * WebView is gone. clear drops every entry and the current render.
 */
package com.tt.miniapp;

import android.annotation.TargetApi;
import android.net.Uri;
import android.os.Build;
import android.webkit.WebView;

import com.tt.frontendapiinterface.IBaseRender;
import com.tt.miniapp.component.nativeview.NativeViewManager;
import com.tt.miniapphost.AppBrandLogger;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * 应用内多webview管理类，用于webview管理与通讯
 */
public class WebViewManager {

    /**
     * Keyed by getWebViewId(), so a second render with the same id replaces the first.
     */
    Map<Integer, WeakReference<IRender>> idToRender = new HashMap<>();
    /**
     * Held strongly, unlike the map entries, until it is replaced or clear() runs.
     */
    IRender mCurrentRender;

    public void addRender(IRender render) {
        // Renders without a WebView are not stored, and a null render is ignored as well.
        if (render != null && render.getWebView() == null) {
            return;
        }
        if (render != null) {
            idToRender.put(render.getWebViewId(), new WeakReference<IRender>(render));
        }
    }

    public IRender getRender(int id) {
        // An unknown id (a page already gone) gives null.
        WeakReference<IRender> ref = idToRender.get(id);
        return ref == null ? null : ref.get();
    }

    public void removeRender(IRender render) {
    }

    public void setCurrentRender(IRender render) {
        mCurrentRender = render;
    }

    public IRender getCurrentIRender() {
        return mCurrentRender;
    }

    public void clear() {
        idToRender.clear();
        setCurrentRender(null);
    }


    public interface IRender extends IBaseRender {

        void registerKeyBoardStateChange(IKeyBoardStateChange stateChange);

        void registerPageLife(IPageLife pageLife);

        /**
         * 获取webview所在的NativeView管理对象
         */
        NativeViewManager getNativeViewManager();

    }

    /**
     * 通过 loadUrl 向 WebView 发送 js 消息
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void publish(final int webviewId, final String event, final String msg) {
        if (AppBrandLogger.debug()) {
            AppBrandLogger.d("webviewManage", "publish webviewId " + webviewId + " event " + event + " msg " + msg);
        }

        // The lookup happens when the posted task runs, so a render collected in between gets no
        // message.
        AppbrandApplicationImpl.getInst().getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                WeakReference<IRender> iRenderWeakReference = idToRender.get(webviewId);
                IRender iRender = null;
                if (iRenderWeakReference != null) {
                    iRender = iRenderWeakReference.get();
                }
                WebView webView = null;
                if (iRender != null) {
                    webView = iRender.getWebView();
                }
                if (webView != null) {
                    // The whole call is URI-encoded. The event is quoted as a string while msg
                    // goes in as raw JavaScript, so event onShow with msg {"a":1} gives
                    // ttJSBridge.subscribeHandler('onShow',{"a":1}).
                    webView.loadUrl("javascript:" + Uri.encode("ttJSBridge.subscribeHandler('" + event + "'," + msg + ")"));
                }
            }
        });
    }


    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void invokeHandler(final int webviewId, final int callbackId, final String msg) {
        if (AppBrandLogger.debug()) {
            AppBrandLogger.d("webviewManage", "invokeHandler webviewId " + webviewId + " callbackId " + callbackId + " msg " + msg);
        }
        AppbrandApplicationImpl.getInst().getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                WeakReference<IRender> iRenderWeakReference = idToRender.get(webviewId);
                IRender iRender = null;
                if (iRenderWeakReference != null) {
                    iRender = iRenderWeakReference.get();
                }
                WebView webView = null;
                if (iRender != null) {
                    webView = iRender.getWebView();
                }
                if (webView != null) {
                    // The callbackId is passed as a quoted string, so 5 becomes '5'.
                    webView.loadUrl("javascript:" + Uri.encode("ttJSBridge.invokeHandler('" + callbackId + "'," + msg + ")"));
                }
            }
        });
    }

}
