package com.tt.miniapp.msg.sync;

/**
 * Base of the JS APIs answered synchronously: act() runs on the JS thread and its JSON goes
 * straight back as the call's return value.
 */
public abstract class SyncMsgCtrl {
    protected String mParams;

    public SyncMsgCtrl(String params) {
        mParams = params;
    }

    public abstract String act();

    public String getName() {
        return "";
    }

    public String buildErrorMsg(String action, String errMsg) {
        return action + ":" + errMsg;
    }
}
