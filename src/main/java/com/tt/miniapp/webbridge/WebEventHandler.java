package com.tt.miniapp.webbridge;

import com.tt.frontendapiinterface.WebBaseEventHandler;
import com.tt.miniapp.AppbrandApplicationImpl;
import com.tt.miniapp.WebViewManager;

/** A call a page's WebView makes directly (not through the JS core); answered to that page. */
public abstract class WebEventHandler extends WebBaseEventHandler {
    protected WebViewManager.IRender mRender;

    public WebEventHandler(WebViewManager.IRender render, String args, int callbackId) {
        super(render, args, callbackId);
        mRender = render;
    }

    /** Sends the answer to the page's ttJSBridge.invokeHandler under the call's id. */
    protected void callback(String msg) {
        if (mRender == null) {
            return;
        }
        WebViewManager manager = AppbrandApplicationImpl.getInst().getWebViewManager();
        if (manager != null) {
            manager.invokeHandler(mRender.getWebViewId(), mCallBackId, msg);
        }
    }
}
