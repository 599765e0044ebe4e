/*
 * Serves the mini-program getLocation call by running the native module registered under that
 * name, behind two permission checks. act first asks for the host's brand-level LOCATION
 * permission. Only when that is granted does it request the Android coarse and fine location
 * runtime permissions, and the module is invoked only after both grants. Every path ends in one
 * callback on mCallBackId, built by makeMsg or by the brand permission error helper.
 */
package com.tt.miniapp.msg;

import android.Manifest;
import android.app.Activity;
import android.text.TextUtils;

import com.tt.frontendapiinterface.ApiHandler;
import com.tt.frontendapiinterface.ApiHandlerCallback;
import com.tt.miniapp.util.StringUtil;
import com.tt.miniapphost.AppBrandLogger;
import com.tt.miniapphost.ModeManager;
import com.tt.miniapphost.NativeModule;
import com.tt.miniapphost.permission.BrandPermissionUtils;
import com.tt.miniapphost.permission.PermissionsManager;
import com.tt.miniapphost.permission.PermissionsResultAction;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiGetLocationCtrl extends ApiHandler {
    private static final String TAG = "tma_ApiGetLocationCtrl";

    public ApiGetLocationCtrl(String args, int callbackId, ApiHandlerCallback apiHandlerCallback) {
        super(args, callbackId, apiHandlerCallback);
    }

    @Override
    public void act() {
        // A null lookup means no module can serve the request, so the else branch replies with a
        // fail message without asking for any permission.
        final NativeModule module = ModeManager.getInst().get("getLocation");
        if (null != module) {
            final Activity currentActivity = module.getCurrentActivity();
            BrandPermissionUtils.requestPermission(currentActivity, BrandPermissionUtils.BrandPermission.LOCATION,
                    new BrandPermissionUtils.PermissionsResultAction() {
                        @Override
                        public void onGranted() {
                            PermissionsManager.getInstance()
                                    .requestPermissionsIfNecessaryForResult(currentActivity,
                                            new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                                                    Manifest.permission.ACCESS_FINE_LOCATION},
                                            new PermissionsResultAction() {
                                                @Override
                                                public void onGranted() {
                                                    try {
                                                        // The module gets the caller's raw argument string
                                                        // and returns a JSON string. Any exception it throws
                                                        // is logged and becomes the same fail reply as an
                                                        // empty result.
                                                        String result = module.invoke(mArgs, null);
                                                        mApiHandlerCallback.callback(mCallBackId, makeMsg(result));
                                                    } catch (Exception e) {
                                                        AppBrandLogger.e(TAG, "", e);
                                                        mApiHandlerCallback.callback(mCallBackId, makeMsg(null));
                                                    }
                                                }

                                                @Override
                                                public void onDenied(String permission) {
                                                    // A denied system permission yields the plain
                                                    // getLocation fail message, unlike the brand denial
                                                    // below, which reports the denied action.
                                                    mApiHandlerCallback.callback(mCallBackId, makeMsg(null));
                                                }
                                            });
                        }

                        @Override
                        public void onDenied(String action) {
                            mApiHandlerCallback.callback(mCallBackId,
                                    BrandPermissionUtils.makePermissionErrorMsg(getActionName(), action));
                        }
                    });
        } else {
            mApiHandlerCallback.callback(mCallBackId, makeMsg(null));
        }
    }


    String makeMsg(String result) {
        String jsonMsg;
        try {
            JSONObject jsonObject = new JSONObject();
            // A null or empty result is the fail signal shared by a missing module, a failed
            // invoke and a denied system permission.
            if (TextUtils.isEmpty(result)) {
                jsonObject.put("errMsg", buildErrorMsg("getLocation", "fail"));
            } else {
                jsonObject.put("errMsg", buildErrorMsg("getLocation", "ok"));
                // A result that is not a JSON object throws JSONException here, so the reply
                // becomes the empty string rather than a fail message.
                JSONObject locationObj = new JSONObject(result);
                // optDouble gives NaN for a missing or non-numeric key, and JSONObject.put rejects
                // NaN with JSONException, which also ends in the empty string; for example, a
                // result of {"latitude":30.5} alone produces an empty reply.
                Double longiTude = locationObj.optDouble("longitude");
                Double latiTude = locationObj.optDouble("latitude");
                jsonObject.put("longitude", longiTude);
                jsonObject.put("latitude", latiTude);
            }
            jsonMsg = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            jsonMsg = StringUtil.empty();
        }
        return jsonMsg;
    }


    @Override
    public String getActionName() {
        return "getLocation";
    }
}
