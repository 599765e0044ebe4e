package com.tt.miniapp.toast;

import android.content.Context;

import com.tt.miniapphost.AppbrandContext;
import com.tt.miniapphost.NativeModule;

import org.json.JSONObject;

/** Native showToast {"title","duration","icon"}. */
public class ToastImpl extends NativeModule {
    public ToastImpl(AppbrandContext appbrandContext) {
        super(appbrandContext);
    }

    @Override
    public String getName() {
        return "showToast";
    }

    @Override
    public <T> String invoke(String params, NativeModuleCallback<T> callback) throws Exception {
        JSONObject object = new JSONObject(params);
        Context context = getCurrentActivity();
        if (context == null) {
            context = AppbrandContext.getInst().getApplicationContext();
        }
        long duration = object.optLong("duration", 1500);
        ToastManager.showToast(context, object.optString("title"), duration <= 0 ? 1500 : duration, object.optString("icon"));
        return null;
    }
}
