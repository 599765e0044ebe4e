package com.tt.miniapp;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.tt.frontendapiinterface.IBackPressedListener;
import com.tt.frontendapiinterface.IJsBridge;
import com.tt.miniapp.component.nativeview.NativeContainer;
import com.tt.miniapp.component.nativeview.NativeViewManager;
import com.tt.miniapp.view.NativeNestWebView;
import com.tt.miniapp.webbridge.WebBridge;
import com.tt.miniapphost.AppBrandLogger;

import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * One page of a mini app: its title bar and the WebView showing page-frame.html, told by the app's
 * JS core which page to render (onAppRoute). It is the page's render for the native side.
 */
public class AppbrandFragment extends Fragment implements WebViewManager.IRender {
    private static final String TAG = "tma_AppbrandFragment";

    private final int mWebViewId = WebviewIdCreator.createWebviewId();
    private final List<IBackPressedListener> mBackPressedListeners = new ArrayList<>();
    private final List<IPageLife> mPageLives = new ArrayList<>();
    private final List<IKeyBoardStateChange> mKeyboardListeners = new ArrayList<>();
    private NativeNestWebView mNestWebView;
    private NativeViewManager mNativeViewManager;
    private AppbrandTitleBar mTitleBar;
    private IPageTrans mPageTrans;
    private String mPageUrl;
    private String mOpenType;

    public void setPageTrans(IPageTrans pageTrans) {
        mPageTrans = pageTrans;
    }

    public void setOpenType(String openType) {
        mOpenType = openType;
    }

    public String getPageUrl() {
        return mPageUrl;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        mPageUrl = args == null ? null : args.getString("page_url");
        mOpenType = args == null ? null : args.getString("open_type");
        View root = inflater.inflate(R.layout.appbrand_fragment_page, container, false);
        mNestWebView = new NativeNestWebView(getActivity());
        WebView webView = mNestWebView.getWebView();
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new AppbrandWebviewClient());
        WebBridge webBridge = new WebBridge();
        webBridge.setRender(this);
        webView.addJavascriptInterface(webBridge, "ttJSCore");
        NativeContainer nativeContainer = new NativeContainer(getActivity());
        mNestWebView.addView(nativeContainer, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        mNativeViewManager = new NativeViewManager(this, nativeContainer);
        ((ViewGroup) root.findViewById(R.id.miniapp_page_container)).addView(mNestWebView,
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        mTitleBar = new AppbrandTitleBar(getActivity(), root);
        mTitleBar.initView(true, mPageUrl);
        String installPath = AppbrandApplication.getInst().getAppInstallPath();
        if (installPath != null) {
            webView.loadUrl("file://" + new File(installPath, "page-frame.html").getAbsolutePath());
        }
        WebViewManager manager = AppbrandApplicationImpl.getInst().getWebViewManager();
        manager.addRender(this);
        manager.setCurrentRender(this);
        for (IPageLife life : mPageLives) {
            life.onCreateView(savedInstanceState);
        }
        routeToPage();
        if (mPageTrans != null) {
            root.post(new PageTransRunnable(mPageTrans));
            mPageTrans = null;
        }
        return root;
    }

    /** Tells the app's JS core which page this WebView shows and why (appLaunch, navigateTo...). */
    void routeToPage() {
        IJsBridge bridge = AppbrandApplication.getInst().getV8JsBridge();
        if (bridge == null || mPageUrl == null) {
            return;
        }
        try {
            JSONObject data = new JSONObject();
            data.put("path", mPageUrl);
            data.put("openType", mOpenType);
            data.put("webviewId", mWebViewId);
            bridge.sendMsgToJsCore("onAppRoute", data.toString(), mWebViewId);
        } catch (Exception e) {
            AppBrandLogger.e(TAG, "onAppRoute", e);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            AppbrandApplicationImpl.getInst().getWebViewManager().setCurrentRender(this);
            routeToPage();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        for (IPageLife life : mPageLives) {
            life.onStart();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        for (IPageLife life : mPageLives) {
            life.onRecoverForeground();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        for (IPageLife life : mPageLives) {
            life.onEnterBackground();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        for (IPageLife life : mPageLives) {
            life.onStop();
        }
    }

    @Override
    public void onDestroyView() {
        for (IPageLife life : mPageLives) {
            life.onDestroyView();
        }
        WebViewManager manager = AppbrandApplicationImpl.getInst().getWebViewManager();
        if (manager.getCurrentIRender() == this) {
            manager.setCurrentRender(null);
        }
        if (mNestWebView != null) {
            mNestWebView.getWebView().destroy();
        }
        super.onDestroyView();
    }

    @Override
    public WebView getWebView() {
        return mNestWebView == null ? null : mNestWebView.getWebView();
    }

    @Override
    public int getWebViewId() {
        return mWebViewId;
    }

    @Override
    public Activity getCurrentActivity() {
        return getActivity();
    }

    @Override
    public List<IBackPressedListener> getBackPressedListener() {
        return mBackPressedListeners;
    }

    @Override
    public void registerBackpressedListener(IBackPressedListener listener) {
        if (listener != null && !mBackPressedListeners.contains(listener)) {
            mBackPressedListeners.add(listener);
        }
    }

    @Override
    public void onStartPullDownRefresh() {
        IJsBridge bridge = AppbrandApplication.getInst().getV8JsBridge();
        if (bridge != null) {
            bridge.sendMsgToJsCore("onPullDownRefresh", "{}", mWebViewId);
        }
    }

    @Override
    public void onStopPullDownRefresh() {
    }

    @Override
    public void registerKeyBoardStateChange(IKeyBoardStateChange stateChange) {
        if (stateChange != null) {
            mKeyboardListeners.add(stateChange);
        }
    }

    @Override
    public void registerPageLife(IPageLife pageLife) {
        if (pageLife != null) {
            mPageLives.add(pageLife);
        }
    }

    @Override
    public NativeViewManager getNativeViewManager() {
        return mNativeViewManager;
    }

    static class PageTransRunnable implements Runnable {
        private final IPageTrans mTrans;

        PageTransRunnable(IPageTrans trans) {
            mTrans = trans;
        }

        @Override
        public void run() {
            mTrans.onPageTransEnd();
        }
    }
}
