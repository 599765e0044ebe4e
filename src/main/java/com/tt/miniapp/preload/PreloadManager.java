/*
 * Keeps a pool of WebViews that have already started loading a mini-app's page-frame.html, each
 * paired with the WebBridge exposed to its JavaScript as "ttJSCore". Both preload methods append
 * to the pool, getPreloadWebView hands out the oldest entry, and remove drops a given WebView. The
 * pool list is state held by a lazily created singleton. The zipDir variant also parses
 * app-config.json from the same directory.
 */
package com.tt.miniapp.preload;

import android.net.Uri;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.tt.miniapp.AppbrandApplicationImpl;
import com.tt.miniapp.AppbrandWebviewClient;
import com.tt.miniapp.view.NativeNestWebView;
import com.tt.miniapp.webbridge.WebBridge;
import com.tt.miniapphost.AppBrandLogger;
import com.tt.miniapphost.AppbrandContext;
import com.tt.miniapphost.preload.IPreload;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PreloadManager implements IPreload {
    private static final String TAG = "tma_PreloadManager";
    private static final boolean preloadEnabled = true;
    /**
     * preload() tops the pool up to this count; with 1, an empty pool gets one new WebView and a
     * non-empty pool gets none.
     */
    private static final int preload_page_count = 1;
    static PreloadManager sInstance;
    /**
     * Entries are appended at the end and taken from index 0, so the oldest preloaded view is
     * handed out first.
     */
    List<WebRender> preloadList = new ArrayList<>();

    private PreloadManager() {
    }

    /**
     * Double-checked lazy creation; the inner null test stops a second instance when two threads
     * pass the outer test together.
     */
    public static PreloadManager getInst() {
        if (sInstance == null)
            synchronized (PreloadManager.class) {
                if (sInstance == null) {
                    sInstance = new PreloadManager();
                }
            }
        return sInstance;
    }

    public void preload() {
        // Example: exist 0 makes the loop run 1 - 0 = 1 time; exist 1 or more skips it, and
        // surplus entries added by the zipDir variant are never trimmed.
        final int exist = preloadList.size();
        if (exist < preload_page_count) {
            for (int i = 0; i < preload_page_count - exist; i++) {
                NativeNestWebView.NestWebView webView = new NativeNestWebView.NestWebView(AppbrandContext.getInst().getApplicationContext());
                webView.setWebViewClient(new AppbrandWebviewClient());
                WebSettings webSettings = webView.getSettings();
                webSettings.setJavaScriptEnabled(true);
                WebBridge webBridge = new WebBridge();
                webBridge.setPreloaded();
                webView.addJavascriptInterface(webBridge, "ttJSCore");
                // The page comes from the current app's install path, whereas the zipDir variant
                // reads it from the given directory.
                String pageJS = AppbrandApplicationImpl.getInst().getAppInstallPath() + "/page-frame.html";
                Uri pageJSuri = Uri.fromFile(new File(pageJS));
                if (AppBrandLogger.debug())
                    AppBrandLogger.i(TAG, "page " + pageJS + " uri " + pageJSuri.toString());
                // loadUrl starts loading without waiting, so a render can be handed out before its
                // page has finished.
                webView.loadUrl(pageJSuri.toString());
                WebRender render = new WebRender();
                render.webView = webView;
                render.webBridge = webBridge;
                preloadList.add(render);
            }
        }
    }

    /**
     * 获取预加载好的webview
     */
    public WebRender getPreloadWebView() {
        // Returns null when the pool is empty, so callers must handle having no preloaded view.
        if (preloadList.size() > 0)
            return preloadList.remove(0);
        else {
            return null;
        }
    }

    public boolean enabled() {
        return preloadEnabled;
    }

    /**
     * Matches by reference identity; a null or unknown view leaves the pool unchanged.
     */
    public void remove(WebView webView) {
        if (webView != null) {
            WebRender remove = null;
            for (WebRender webRender : preloadList) {
                if (webRender.webView == webView) {
                    remove = webRender;
                    break;
                }
            }
            if (remove != null)
                preloadList.remove(remove);
        }
    }

    /**
     * Unlike preload(), this adds an entry whatever the pool size and sets no WebViewClient.
     */
    @Override
    public void preload(File zipDir, PreloadState preloadState) {
        NativeNestWebView.NestWebView webView = new NativeNestWebView.NestWebView(AppbrandContext.getInst().getApplicationContext());
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        WebBridge webBridge = new WebBridge();
        webBridge.setPreloadState(preloadState);
        webView.addJavascriptInterface(webBridge, "ttJSCore");
        String pageJS = new File(zipDir, "page-frame.html").getAbsolutePath();
        Uri pageJSuri = Uri.fromFile(new File(pageJS));
        if (AppBrandLogger.debug())
            AppBrandLogger.i(TAG, "page " + pageJS + " uri " + pageJSuri.toString());
        webView.loadUrl(pageJSuri.toString());
        WebRender render = new WebRender();
        render.webView = webView;
        render.webBridge = webBridge;
        preloadList.add(render);
        String appConfig = new File(zipDir, "app-config.json").getAbsolutePath();
        AppbrandApplicationImpl.getInst().parseAppConfig(appConfig);
    }


    /**
     * Keeps a WebView with the bridge registered on it, so whoever takes an entry gets both
     * together.
     */
    public static class WebRender {
        public NativeNestWebView.NestWebView webView;
        public WebBridge webBridge;
    }
}
