/*
 * Builds and handles a profile request against ApiUrls.profileUrl() on top of BaseAccountApi. Both
 * factory methods assemble the HttpRequest through RequestHelper.buildRequest and hand the
 * callback to the constructor, which holds it only weakly. The parsing hooks onSuccess and onError
 * write into one shared ProfileRequestParams, and buildResult, reached through createResponse,
 * reads it back into an AccountResponse, so it reflects only what those hooks stored before it
 * runs. onResult(ApiResponse) narrows to the AccountResponse overload, which does nothing here.
 */
package com.bytedance.sdk.account.profile;

import android.content.Context;

import com.bytedance.sdk.account.api.call.AccountResponse;
import com.bytedance.sdk.account.api.call.ApiCallback;
import com.bytedance.sdk.account.api.call.ApiResponse;
import com.bytedance.sdk.account.api.constant.ApiUrls;
import com.bytedance.sdk.account.core.BaseAccountApi;
import com.bytedance.sdk.account.core.RequestHelper;
import com.bytedance.sdk.account.http.HttpRequest;
import com.bytedance.sdk.account.http.HttpResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.json.JSONObject;

public class ProfileRequest extends BaseAccountApi {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Per-request parse state: filled by onSuccess or onError and read by buildResult.
     */
    private ProfileRequestParams profile;

    public ProfileRequest(Context context, HttpRequest config, ApiCallback<AccountResponse> callback) {

        // Only a weak reference to the callback is kept, so this request alone does not keep it
        // reachable.
        super(context, config, new WeakReference<>(callback));
        this.profile = new ProfileRequestParams();
    }


    @Override
    public void onResult(ApiResponse response) {
        // createResponse always returns an AccountResponse from buildResult, so the cast holds for
        // responses built by this class.
        onResult((AccountResponse) response);
    }

    @Override
    public ApiResponse createResponse(boolean isSuccess, HttpResult request) {
        return buildResult(isSuccess, request);
    }

    public static ProfileRequest createLoginRequest(
            Context context, String ticket, String action, String codeCaptcha, String authToken,
            Map extra, ApiCallback<AccountResponse> callback) {

        if (PatchProxy.isSupport(new Object[]{context, ticket, action, codeCaptcha, authToken, extra, callback}, null, quickRedirect, true, 7051, new Class[]{Context.class, String.class, String.class, String.class, String.class, Map.class, ApiCallback.class}, ProfileRequest.class)) {
            return (ProfileRequest) PatchProxy.accessDispatch(new Object[]{context, ticket, action, codeCaptcha, authToken, extra, callback}, null, quickRedirect, true, 7051, new Class[]{Context.class, String.class, String.class, String.class, String.class, Map.class, ApiCallback.class}, ProfileRequest.class);
        }

        HttpRequest config = RequestHelper.buildRequest(action, codeCaptcha, authToken, null, null, ticket, extra).url(ApiUrls.profileUrl()).build();
        return new ProfileRequest(context, config, callback);
    }

    public static ProfileRequest createAccountRequest(
            Context context, String ticket, String action, String codeCaptcha,
            String authToken, Map extra, ApiCallback<AccountResponse> callback) {

        if (PatchProxy.isSupport(new Object[]{context, ticket, action, codeCaptcha, authToken, extra, callback}, null, quickRedirect, true, 7052, new Class[]{Context.class, String.class, String.class, String.class, String.class, Map.class, ApiCallback.class}, ProfileRequest.class)) {
            return (ProfileRequest) PatchProxy.accessDispatch(new Object[]{context, ticket, action, codeCaptcha, authToken, extra, callback}, null, quickRedirect, true, 7052, new Class[]{Context.class, String.class, String.class, String.class, String.class, Map.class, ApiCallback.class}, ProfileRequest.class);
        }
        // Unlike createLoginRequest, codeCaptcha goes in buildRequest's fourth argument and the
        // second is null; ticket, authToken, extra and the URL are passed the same way.
        HttpRequest config = RequestHelper.buildRequest(action, null, authToken, codeCaptcha, null, ticket, extra).url(ApiUrls.profileUrl()).build();
        return new ProfileRequest(context, config, callback);
    }

    public AccountResponse buildResult(boolean isSuccess, HttpResult request) {
        if (PatchProxy.isSupport(new Object[]{new Byte(isSuccess ? (byte) 1 : (byte) 0), request}, this, quickRedirect, false, 7053, new Class[]{Boolean.TYPE, HttpResult.class}, AccountResponse.class)) {
            return (AccountResponse) PatchProxy.accessDispatch(new Object[]{new Byte(isSuccess ? (byte) 1 : (byte) 0), request}, this, quickRedirect, false, 7053, new Class[]{Boolean.TYPE, HttpResult.class}, AccountResponse.class);
        }
        AccountResponse resp = new AccountResponse(isSuccess, 1);
        // On success only accountInfo is set, from the credential stored in profile; the failure
        // fields below are left untouched.
        if (isSuccess) {
            resp.accountInfo = this.profile.credential;
        } else {
            // On failure, openId holds the profile_key that onError copied from the error JSON,
            // and errorMsg is read from the authToken field.
            resp.setProfileKey(this.profile.openId);
            resp.error = this.profile.errorCode;
            resp.errorMsg = this.profile.authToken;
        }
        return resp;
    }

    @Override
    public void onError(JSONObject json, JSONObject raw) {
        if (PatchProxy.isSupport(new Object[]{json, raw}, this, quickRedirect, false, 7054, new Class[]{JSONObject.class, JSONObject.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{json, raw}, this, quickRedirect, false, 7054, new Class[]{JSONObject.class, JSONObject.class}, Void.TYPE);
            return;
        }
        // parseError fills the shared profile from json first; the profile_key read below then
        // overwrites openId.
        RequestHelper.ResponseParser.parseError(this.profile, json);

        // the profile key is handed back with the failed response
        if (json != null) {
            // optString never returns null, so openId is replaced even when profile_key is absent.
            this.profile.openId = json.optString("profile_key");
        }

    }

    @Override
    public void onSuccess(JSONObject json, JSONObject raw) throws Exception {
        if (PatchProxy.isSupport(new Object[]{json, raw}, this, quickRedirect, false, 7055, new Class[]{JSONObject.class, JSONObject.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{json, raw}, this, quickRedirect, false, 7055, new Class[]{JSONObject.class, JSONObject.class}, Void.TYPE);
            return;
        }
        // Fills the shared profile from json and raw for buildResult to read afterwards.
        RequestHelper.ResponseParser.parseSuccess(json, raw, this.profile);
    }

    /**
     * Empty hook that receives each result routed through onResult(ApiResponse); override it to
     * consume the AccountResponse.
     */
    public void onResult(AccountResponse response) {
    }

    /**
     * Adds no members; gives a named type to the parse state kept in the profile field.
     */
    public static class ProfileRequestParams extends ProfileResult {
    }
}
