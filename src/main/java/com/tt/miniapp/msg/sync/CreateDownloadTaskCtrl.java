/*
 * Starts a download task by handing the raw parameters to the native module registered under
 * createDownloadTask in ModeManager. The module's synchronous return value is passed straight
 * back. Later state updates arrive through the callback and are forwarded to the JS core as
 * onDownloadTaskStateChange events.
 */
package com.tt.miniapp.msg.sync;

import com.tt.miniapp.AppbrandApplication;
import com.tt.miniapp.util.StringUtil;
import com.tt.miniapphost.AppBrandLogger;
import com.tt.miniapphost.ModeManager;
import com.tt.miniapphost.NativeModule;

public class CreateDownloadTaskCtrl extends SyncMsgCtrl{
    private static final String TAG = "tma_CreateDownloadTaskCtrl";

    public CreateDownloadTaskCtrl(String param) {
        super(param);
    }

    @Override
    public String act() {
        NativeModule createDownloadTaskNativeModule = ModeManager.getInst().get("createDownloadTask");
        if (createDownloadTaskNativeModule == null) {
            // With no module registered, the call returns StringUtil.empty() and no task is
            // started.
            return StringUtil.empty();
        }
        try {
            return createDownloadTaskNativeModule.invoke(this.mParams, new NativeModule.NativeModuleCallback<String>() {

                @Override
                public void onNativeModuleCall(String state) {
                    AppbrandApplication.getInst()
                            .getV8JsBridge()
                            .sendMsgToJsCore(
                            "onDownloadTaskStateChange", state
                            );
                }
            });

        } catch (Exception e) {
            // An exception from invoke is logged here and falls through to the empty return below.
            AppBrandLogger.e(TAG, "", e);
        }
        return StringUtil.empty();
    }

    @Override
    public String getName() {
        return "createDownloadTask";
    }
}
