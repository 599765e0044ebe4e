/*
 * Handles a mini-app "login" request from the JSON arguments in mArgs. act reads the optional
 * "force" flag and the host's user info, then either calls platformLogin directly or first asks
 * the host to log in through clientLogin. clientLogin registers a host callback keyed by
 * mHostCallId, and when the host replies it checks user info again before going on to
 * platformLogin. platformLogin sends a GET request with the app id, the locally stored anonymous
 * id and the session id on the long-I/O scheduler, stores any returned session and anonymous id,
 * and answers through mApiHandlerCallback with a string built by makeMsg.
 */
package com.tt.miniapp.msg;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.storage.async.Action;
import com.storage.async.Observable;
import com.storage.async.Schedulers;
import com.tt.frontendapiinterface.ApiHandler;
import com.tt.frontendapiinterface.ApiHandlerCallback;
import com.tt.miniapp.AcrossProcessBridge;
import com.tt.miniapp.AppbrandApplication;
import com.tt.miniapp.util.AppbrandEventUtils;
import com.tt.miniapp.util.StringUtil;
import com.tt.miniapphost.AppBrandLogger;
import com.tt.miniapphost.AppbrandContext;
import com.tt.miniapphost.HostCallBackManager;
import com.tt.miniapphost.IDCreator;
import com.tt.miniapphost.ModeManager;
import com.tt.miniapphost.NativeModule;
import com.tt.miniapphost.dynamic.NetManager;
import com.tt.miniapphost.util.StorageUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiLoginCtrl extends ApiHandler {

    private static final String TAG = "tma_ApiLoginCtrl";
    /**
     * Defaults to true, so missing or unparsable arguments behave as a forced login.
     */
    private boolean forceLogin = true;
    /**
     * Handed to the host in clientLogin and returned by getCallbackId, so the host's reply can be
     * matched to this handler.
     */
    int mHostCallId;

    public ApiLoginCtrl(String args, int callbackId, ApiHandlerCallback apiHandlerCallback) {
        super(args, callbackId, apiHandlerCallback);
    }

    @Override
    public void act() {


        try {
            // If mArgs is not valid JSON, the exception is only printed and forceLogin keeps its
            // default of true.
            forceLogin = new JSONObject(mArgs).optBoolean("force",true);
        }catch (Exception e){
            e.printStackTrace();
        }

        ApiGetUserInfoCtrl.UserInfo userInfo = AcrossProcessBridge.getUserInfo(AppbrandContext.getInst().getApplicationContext());
        // There are three outcomes. A logged-in user goes straight to platformLogin. A user who is
        // not logged in, with force false, still reaches platformLogin but without a session id. A
        // user who is not logged in, with force true, is first sent to the host login.
        if(userInfo!=null && userInfo.isLogin){
            platformLogin(userInfo);
        }else{
            if(!forceLogin){
                platformLogin(userInfo);
            }else{
                clientLogin();
            }
        }
    }

    /**
     * Returns the anonymous id saved in the "tmaUser" preferences, or an empty string if none has
     * been stored yet.
     */
    final String getLocalTmpId(){
        SharedPreferences sp = AppbrandContext.getInst().getApplicationContext().getSharedPreferences("tmaUser", Context.MODE_PRIVATE);
        return sp.getString("anonymousId","");
    }

    final void setLocalTmpId(String id){
        SharedPreferences sp = AppbrandContext.getInst().getApplicationContext().getSharedPreferences("tmaUser", Context.MODE_PRIVATE);
        // commit writes synchronously, and this runs inside the background action in
        // platformLogin.
        sp.edit().putString("anonymousId",id).commit();
    }

    final void platformLogin(ApiGetUserInfoCtrl.UserInfo userInfo) {
        AppBrandLogger.d(TAG , "22222");
        // A null userInfo under forceLogin is fetched once more before the check below decides.
        if(userInfo == null && forceLogin){
            userInfo = AcrossProcessBridge.getUserInfo(AppbrandContext.getInst().getApplicationContext());
        }
        // With forceLogin set, no request is sent unless the user is logged in, and the caller
        // gets the fail message at once.
        if(forceLogin && (userInfo ==null || !userInfo.isLogin)){
            AppBrandLogger.d(TAG , "333333");
            mApiHandlerCallback.callback(mCallBackId, makeMsg(false, null));
            return;
        }

        String sessionId = "";
        if(userInfo != null && userInfo.isLogin){
            sessionId = userInfo.sessionId;
        }

        // Example: app id abc, stored anonymous id x and session s give
        // ...login?appid=abc&anonymousid=x&sessionid=s. An empty anonymous id or session is left
        // out of the URL.
        String url = "https://developer.platform.example/api/apps/login?appid="+ AppbrandApplication.getInst().getAppInfo().appId;
        if(!TextUtils.isEmpty(getLocalTmpId())){
            url +=("&anonymousid=" + getLocalTmpId());
        }

        if(!TextUtils.isEmpty(sessionId)){
            url += ("&sessionid=" + sessionId);
        }
        final String finalUrl = url;

       Observable.create(new Action() {
            @Override
            public void act() {
                // Runs inside the action scheduled on Schedulers.longIO below, so the result
                // callback comes from that action and not from act.
                String conetnt = NetManager.getInst().get(finalUrl);
                if(conetnt!=null){
                    try {
                        JSONObject obj = new JSONObject(conetnt);
                        // "data" may be absent, and makeMsg then returns the fail message even
                        // though the request itself succeeded.
                        JSONObject data = obj.optJSONObject("data");
                        String session = obj.optString("session");
                        String anonymousid = obj.optString("anonymousid");

                        // The session is saved under the current app id only when the response
                        // contains a non-empty one.
                        if(!TextUtils.isEmpty(session)){
                            StorageUtil.saveSession(AppbrandContext.getInst().getApplicationContext(),AppbrandApplication.getInst().getAppInfo().appId,session);
                        }

                        // The stored anonymous id is rewritten only when the server returns a
                        // different one.
                        if(!TextUtils.isEmpty(anonymousid)){
                            if(!anonymousid.equals(getLocalTmpId())){
                                setLocalTmpId(anonymousid);
                            }

                        }

                        mApiHandlerCallback.callback(mCallBackId, makeMsg(true, data));
                    } catch (Exception e) {
                        // Any parse or storage failure is reported as "mp_start_error" with code
                        // "1020" and the stack trace as errMsg, and the caller then gets the fail
                        // message.
                        AppBrandLogger.e(TAG , "" , e);

                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("errMsg", Log.getStackTraceString(e));
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                        }
                        AcrossProcessBridge.mpMonitor("mp_start_error","1020",jsonObject);
                        mApiHandlerCallback.callback(mCallBackId, makeMsg(false, null));
                    }
                }else{
                    // A null response body is reported the same way, except that errMsg holds the
                    // fail message string itself.
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("errMsg",makeMsg(false,null));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    AcrossProcessBridge.mpMonitor("mp_start_error","1020",jsonObject);
                    mApiHandlerCallback.callback(mCallBackId, makeMsg(false, null));
                }
            }
        }).schudleOn(Schedulers.longIO()).subscribeSimple();


    }
    /**
     * Success needs both loginOK and non-null data. data is modified in place by adding an errMsg
     * built from "login" and "ok", then returned whole. Any other case returns a new object
     * holding only the fail errMsg. If a put throws, StringUtil.empty() is returned.
     */
    String makeMsg(boolean loginOK, JSONObject data){
        String retString;
        try {
            if (loginOK && data!=null) {
                data.put("errMsg", buildErrorMsg("login", "ok"));
                retString = data.toString();
            } else {
                JSONObject ret = new JSONObject();
                ret.put("errMsg", buildErrorMsg("login", "fail"));
                retString = ret.toString();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            retString = StringUtil.empty();

        }
        return retString;
    }

    @Override
    public String getActionName() {
        return "login";
    }

    private void clientLogin() {
        AppBrandLogger.d(TAG, "call newsarticle to login");
        // A fresh id is stored before the callback is registered, because getCallbackId reads this
        // field.
        mHostCallId = IDCreator.create();
        // Without a current activity or a "logclient" module, the method falls through to the fail
        // callback at its end.
        if (AppbrandContext.getInst().getCurrentActivity() != null) {
            NativeModule nativeModule = ModeManager.getInst().get("logclient");
            if (nativeModule != null) {
                AppBrandLogger.d(TAG, "ready to login ");
                AppbrandEventUtils.mpLoginEvent("mp_login_show");
                try {
                    JSONObject param = new JSONObject();
                    param.put("hostCallId", mHostCallId);
                    // An exception from invoke is only printed, and the host callback below is
                    // still registered.
                    nativeModule.invoke(param.toString(), null);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The host reports back through this callback once its login UI has closed
                HostCallBackManager.getInst().registerHostCallback(new HostCallBackManager.HostCallback() {
                    @Override
                    public void onHostCall(String result) {
                        if (AppBrandLogger.debug()) AppBrandLogger.d(TAG, "client login result " + result);
                        // Removes itself on the first reply before handling the result.
                        HostCallBackManager.getInst().unRegisterHostCallback(this);

                        ApiGetUserInfoCtrl.UserInfo userInfo = AcrossProcessBridge.getUserInfo(AppbrandContext.getInst().getApplicationContext());
                        // The result string is only logged; the login outcome is decided by
                        // reading user info again.
                        if (userInfo != null && userInfo.isLogin) {
                            AppBrandLogger.d(TAG, "login success ");
                            AppbrandEventUtils.mpLoginEvent("mp_login_success");
                            platformLogin(userInfo);
                        } else {
                            AppBrandLogger.d(TAG, "null || not login in ");
                            AppbrandEventUtils.mpLoginEvent("mp_login_close");
                            mApiHandlerCallback.callback(mCallBackId, makeMsg(false, null));
                        }
                    }

                    @Override
                    public int getCallbackId() {
                        return mHostCallId;
                    }
                });
                return;
            }
        }
        mApiHandlerCallback.callback(mCallBackId, makeMsg(false, null));
    }
}
