/*
 * Abstract base for web-side event handlers: the constructor stores the render, raw argument
 * string and callback id, and subclasses implement act to produce their result string.
 */
package com.tt.frontendapiinterface;

public abstract class WebBaseEventHandler {
    public String mArgs;
    public int mCallBackId;
    protected IBaseRender mIBaseRender;

    public WebBaseEventHandler(IBaseRender iBaseRender, String args, int callbackId) {
        mArgs = args;
        mCallBackId = callbackId;
        mIBaseRender = iBaseRender;
    }

    public String buildErrorMsg(String action, String errMsg) {
        return action + ":" + errMsg;
    }

    public abstract String act();

    public boolean canOverride() {
        return true;
    }
}
