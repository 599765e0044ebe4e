package com.tt.miniapp.toast;

import com.tt.miniapphost.AppbrandContext;
import com.tt.miniapphost.NativeModule;

/** Native hideToast. */
public class HideToastImpl extends NativeModule {
    public HideToastImpl(AppbrandContext appbrandContext) {
        super(appbrandContext);
    }

    @Override
    public String getName() {
        return "hideToast";
    }

    @Override
    public <T> String invoke(String params, NativeModuleCallback<T> callback) throws Exception {
        ToastManager.hideToast();
        return null;
    }
}
