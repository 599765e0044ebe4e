package com.tt.miniapp.msg;

import android.text.TextUtils;

import com.tt.frontendapiinterface.ApiHandler;
import com.tt.frontendapiinterface.ApiHandlerCallback;
import com.tt.frontendapiinterface.GlobalBox;
import com.tt.miniapp.msg.audioAsync.ApiCreateAudioInstanceCtrl;
import com.tt.miniapp.msg.audioAsync.ApiDestroyAudioInstanceCtrl;
import com.tt.miniapp.msg.file.FileSystemManager;
import com.tt.miniapp.msg.sync.GetAudioStateCtrl;
import com.tt.miniapp.msg.sync.OperateAudioCtrl;
import com.tt.miniapp.msg.sync.SetAudioStateSync;
import com.tt.miniapp.msg.sync.SyncMsgCtrl;
import com.tt.miniapp.v8bridge.V8JsBridge;
import com.tt.miniapphost.AppBrandLogger;
import com.tt.miniapphost.AppbrandContext;
import com.tt.miniapphost.ExtApiHandlerCreator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The async API dispatcher: maps the name of a JS call that the bridge did not answer
 * synchronously to its handler, runs it on the bridge's jsmsg thread, and the handler answers
 * through the callback under the call's id. Unknown names go to the host's extension creator,
 * else are answered "fail not support".
 */
public class ApiInvokeCtrl {
    private static final String TAG = "tma_ApiInvokeCtrl";

    private final V8JsBridge.NativeApiEvent mEvent;
    private final ApiHandlerCallback mCallback;

    public ApiInvokeCtrl(V8JsBridge.NativeApiEvent event, ApiHandlerCallback callback) {
        mEvent = event;
        mCallback = callback;
    }

    public void doAct() throws JSONException {
        if (mEvent == null || mCallback == null) {
            return;
        }
        String api = mEvent.mApi;
        String params = mEvent.mParams;
        int callbackId = mEvent.mCallbackId;
        AppBrandLogger.d(TAG, "doAct " + api + " " + params + " " + callbackId);

        SyncMsgCtrl syncCtrl = createSyncCtrl(api, params);
        if (syncCtrl != null) {
            // Audio state calls games make asynchronously are answered from the sync handlers.
            mCallback.callback(callbackId, syncCtrl.act());
            return;
        }
        ApiHandler handler = createHandler(api, params, callbackId);
        if (handler == null) {
            ExtApiHandlerCreator creator = AppbrandContext.getInst().getExtensionApiCreator();
            if (creator != null) {
                handler = creator.create(api, params, callbackId, mCallback);
            }
        }
        if (handler == null) {
            JSONObject result = new JSONObject();
            result.put("errMsg", api + ":fail not support");
            mCallback.callback(callbackId, result.toString());
            return;
        }
        if (handler.shouldHandleActivityResult()) {
            // The host screen hands activity results to the handlers registered here.
            GlobalBox.getInst().registerActivityResultApiHandler(handler);
        }
        handler.act();
    }

    private static SyncMsgCtrl createSyncCtrl(String api, String params) {
        if (TextUtils.equals(api, "setAudioState")) {
            return new SetAudioStateSync(params);
        } else if (TextUtils.equals(api, "getAudioState")) {
            return new GetAudioStateCtrl(params);
        } else if (TextUtils.equals(api, "operateAudio")) {
            return new OperateAudioCtrl(params);
        }
        return null;
    }

    private ApiHandler createHandler(String api, String params, int callbackId) {
        ApiHandlerCallback cb = mCallback;
        if (api == null) {
            return null;
        }
        switch (api) {
            case "clearStorage":
                return new ApiClearStorageCtrl(params, callbackId, cb);
            case "writeFile":
            case "access":
            case "copyFile":
            case "mkdir":
            case "readFile":
            case "rename":
            case "rmdir":
            case "readdir":
            case "stat":
            case "unlink":
            case "unzip":
                return new FileSystemManager(api, params, callbackId, cb);
            case "getSavedFileInfo":
                return new ApiGetSavedFileInfo(params, callbackId, cb);
            case "getSavedFileList":
                return new ApiGetSavedFileListCtrl(params, callbackId, cb);
            case "createAudioInstance":
                return new ApiCreateAudioInstanceCtrl(params, callbackId, cb);
            case "destroyAudioInstance":
                return new ApiDestroyAudioInstanceCtrl(params, callbackId, cb);
            case "operateRequestTask":
                return new ApiOperateRequestTask(params, callbackId, cb);
            case "operateDownloadTask":
                return new ApiOperateDownloadCtrl(params, callbackId, cb);
            case "operateUploadTask":
                return new ApiOperateUploadCtrl(params, callbackId, cb);
            case "getNetworkType":
                return new ApiGetNetworkTypeCtrl(params, callbackId, cb);
            case "getConnectedWifi":
                return new ApiGetConnectedWifiCtrl(params, callbackId, cb);
            case "getSystemInfo":
                return new ApiGetSystemInfoCtrl(params, callbackId, cb);
            case "showToast":
                return new ApiShowToastCtrl(params, callbackId, cb);
            case "hideToast":
                return new ApiHideToastCtrl(params, callbackId, cb);
            case "setClipboardData":
                return new ApiSetClipboardData(params, callbackId, cb);
            case "vibrateShort":
                return new ApiVibrateShortCtrl(params, callbackId, cb);
            case "vibrateLong":
                return new ApiVibrateLongCtrl(params, callbackId, cb);
            case "setKeepScreenOn":
                return new ApisetKeepScreenOnCtrl(params, callbackId, cb);
            case "startPullDownRefresh":
                return new ApiStartPullDownRefreshCtrl(params, callbackId, cb);
            case "stopPullDownRefresh":
                return new ApiStopPullDownRefreshCtrl(params, callbackId, cb);
            case "exitMiniProgram":
                return new ApiExitMiniProgramCtrl(params, callbackId, cb);
            case "enableAccelerometer":
                return new ApiEnableAccelerometerCtrl(params, callbackId, cb);
            case "getLocation":
                return new ApiGetLocationCtrl(params, callbackId, cb);
            case "chooseImage":
                return new ApiChooseImageCtrl(params, callbackId, cb);
            case "chooseVideo":
                return new ApiChooseVideoCtrl(params, callbackId, cb);
            case "shareAppMessageDirectly":
                return new ApiShareMessageDirectlyCtrl(params, callbackId, cb);
            case "login":
                return new ApiLoginCtrl(params, callbackId, cb);
            case "checkSession":
                return new ApiCheckSessionCtrl(params, callbackId, cb);
            case "getUserInfo":
                return new ApiGetUserInfoCtrl(params, callbackId, cb);
            case "hackathonPayment":
                return new ApiHacksonPaymentCtrl(params, callbackId, cb);
            default:
                return null;
        }
    }
}
