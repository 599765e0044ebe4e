package com.tt.miniapp.msg.sync;

import com.tt.miniapp.AppbrandApplication;
import com.tt.miniapp.util.StringUtil;
import com.tt.miniapphost.AppBrandLogger;
import com.tt.miniapphost.ModeManager;
import com.tt.miniapphost.NativeModule;

/**
 * createRequestTask: starts the request through the "createRequestTask" module and answers its
 * task id; each state change goes to JS as onRequestTaskStateChange.
 */
public class ApiRequestCtrl extends SyncMsgCtrl {
    private static final String TAG = "tma_ApiRequestCtrl";

    public ApiRequestCtrl(String params) {
        super(params);
    }

    @Override
    public String getName() {
        return "createRequestTask";
    }

    @Override
    public String act() {
        NativeModule module = ModeManager.getInst().get("createRequestTask");
        if (module == null) {
            return StringUtil.empty();
        }
        try {
            return module.invoke(mParams, new NativeModule.NativeModuleCallback<String>() {
                @Override
                public void onNativeModuleCall(String result) {
                    AppbrandApplication.getInst().getV8JsBridge().sendMsgToJsCore("onRequestTaskStateChange", result);
                }
            });
        } catch (Exception e) {
            AppBrandLogger.e(TAG, "", e);
        }
        return StringUtil.empty();
    }
}
