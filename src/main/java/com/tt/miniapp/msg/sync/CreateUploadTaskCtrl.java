/*
 * Starts an upload task through the native module registered as createUploadTask and returns
 * whatever invoke returns synchronously. Each state the module reports later through the callback
 * is pushed to the JS core as an onUploadTaskStateChange message over the V8 bridge.
 */
package com.tt.miniapp.msg.sync;

import com.tt.miniapp.AppbrandApplication;
import com.tt.miniapp.util.StringUtil;
import com.tt.miniapphost.AppBrandLogger;
import com.tt.miniapphost.ModeManager;
import com.tt.miniapphost.NativeModule;

public class CreateUploadTaskCtrl extends SyncMsgCtrl{
    private static final String TAG = "tma_CreateUploadTaskCtrl";

    public CreateUploadTaskCtrl(String param) {
        super(param);
    }

    @Override
    public String act() {
        NativeModule createUploadTaskNativeModule = ModeManager.getInst().get("createUploadTask");
        // If no module is registered, the result is an empty string and no task is started.
        if (createUploadTaskNativeModule == null) {
            return StringUtil.empty();
        }
        try {
            return createUploadTaskNativeModule.invoke(this.mParams, new NativeModule.NativeModuleCallback<String>() {

                @Override
                public void onNativeModuleCall(String state) {
                    AppbrandApplication.getInst()
                            .getV8JsBridge()
                            .sendMsgToJsCore(
                                    "onUploadTaskStateChange", state
                            );
                }
            });
        } catch (Exception e) {
            AppBrandLogger.e(TAG, "", e);
            // Failures from invoke are logged and answered with an empty string instead of being
            // propagated.
            return StringUtil.empty();
        }
    }

    @Override
    public String getName() {
        return "createUploadTask";
    }
}
