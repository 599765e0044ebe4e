/*
 * Stacks two full-size child containers, one holding a WebView and one holding a ScrollView added
 * after it, so the scroll layer is drawn on top of the web layer. Touch events are copied to both
 * layers instead of being routed to one, and getters expose the inner views for callers to fill.
 */
package com.tt.miniapp;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ScrollView;

/**
 * 小程序Layout
 */
public class AppbrandLayout extends FrameLayout {

    private WebView webView;
    private ScrollView scrollView;

    private FrameLayout webViewContainer;
    private FrameLayout scrollViewContainer;

    public AppbrandLayout(Context context) {
        super(context);
        init(context);
    }

    public AppbrandLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        webViewContainer = new FrameLayout(context);
        addView(webViewContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        webView = new WebView(context);
        webViewContainer.addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        scrollViewContainer = new FrameLayout(context);
        addView(scrollViewContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        scrollView = new ScrollView(context);
        scrollViewContainer.addView(scrollView);
    }

    public WebView getWebView() {
        return webView;
    }

    public ScrollView getScrollView() {
        return scrollView;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The scroll layer gets each event first, then the web layer gets the same event;
        // returning true claims the whole gesture for this layout whatever either child did with
        // it.
        scrollViewContainer.dispatchTouchEvent(event);
        webViewContainer.dispatchTouchEvent(event);
        return true;
    }
}
