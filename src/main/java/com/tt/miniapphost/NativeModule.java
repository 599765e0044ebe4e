package com.tt.miniapphost;

import android.app.Activity;
import android.content.Intent;

/**
 * A named native capability the JS APIs reach through ModeManager (request, download, login,
 * toast...). invoke takes the call's JSON and may answer later through the callback.
 */
public abstract class NativeModule {
    protected AppbrandContext mContext;

    public NativeModule(AppbrandContext appbrandContext) {
        mContext = appbrandContext;
    }

    public abstract String getName();

    public abstract <T> String invoke(String params, NativeModuleCallback<T> callback) throws Exception;

    public Activity getCurrentActivity() {
        return mContext == null ? null : mContext.getCurrentActivity();
    }

    public AppbrandContext getContext() {
        return mContext;
    }

    public void onStart() {
    }

    public void onStop() {
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public interface NativeModuleCallback<T> {
        void onNativeModuleCall(T result);
    }
}
