/*
 * Base for outgoing requests. Subclasses supply protobuf bytes through buildPayload, which toBytes
 * returns to ChannelMsgCoder, and can add an optional extra token string. toJson renders the same
 * request as a JSON object holding cmd, the sequence id, an RSA-encrypted token and client info
 * from ChatSdkManager. The session id is read from ConfigManager when the object is built, so a
 * later session change reaches an existing request only through setSessionId.
 */
package com.ss.android.chat.sdk.idl.base.request;

import android.text.TextUtils;
import android.util.Base64;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.chat.client.IMSDKOptions;
import com.ss.android.chat.sdk.idl.CoderException;
import com.ss.android.chat.sdk.idl.RsaEncryptor;
import com.ss.android.chat.sdk.idl.base.BaseIdlMessage;
import com.ss.android.chat.sdk.im.ChatSdkManager;
import com.ss.android.chat.sdk.queue.ConfigManager;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class RequestMessage extends BaseIdlMessage {
    public static ChangeQuickRedirect quickRedirect;
    protected String sessionId = "";

    /**
     * The default returns null, so ChannelMsgCoder sends a null payload; subclasses that carry
     * data must override this.
     */
    public byte[] buildPayload() throws CoderException {
        return null;
    }

    /**
     * An empty result limits the token to the session and sequence parts.
     */
    public String getExtraToken() {
        return "";
    }

    public RequestMessage(int cmd) {
        super(cmd);
        // The session id is captured once here and replaces the empty default.
        setSessionId(ConfigManager.getInstance().getSessionId());
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSessionId() {
        return this.sessionId;
    }

    public byte[] toBytes() throws CoderException {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 13692, new Class[0], byte[].class)) {
            return (byte[]) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 13692, new Class[0], byte[].class);
        }
        return buildPayload();
    }

    public int hashCode() {
        // Falls back to Object's identity hash, so two requests with equal fields still hash
        // differently.
        return PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 13693, new Class[0], Integer.TYPE) ? ((Integer) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 13693, new Class[0], Integer.TYPE)).intValue() : super.hashCode();
    }

    public JSONObject toJson() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 13694, new Class[0], JSONObject.class)) {
            return (JSONObject) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 13694, new Class[0], JSONObject.class);
        }
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("cmd", this.cmd);
            // sequence_id is written as a string, while cmd stays a number.
            jSONObject.put("sequence_id", this.sequenceId + "");
            // Token is "session:sequence[:extra]", RSA-encrypted and Base64-encoded
            String plainToken = this.sessionId + ":" + this.sequenceId;
            // Example: session "s1", sequence 7 and no extra token give "s1:7"; an extra token "x"
            // gives "s1:7:x".
            String extraToken = getExtraToken();
            if (!TextUtils.isEmpty(extraToken)) {
                plainToken = plainToken + ":" + extraToken;
            }
            // Base64.DEFAULT wraps long output and ends with a newline, so the
            // token contains line breaks.
            String token = Base64.encodeToString(RsaEncryptor.encrypt(plainToken.getBytes()), Base64.DEFAULT);
            if (!TextUtils.isEmpty(token)) {
                jSONObject.put("token", token);
            }
            // Client info is added after the token, so if encryption throws, the catch below
            // returns a JSON object holding only cmd and sequence_id.
            addClientInfo(jSONObject, this);
        } catch (Throwable unused) {
        }
        return jSONObject;
    }

    private static void addClientInfo(JSONObject jSONObject, RequestMessage requestMessage) {
        if (PatchProxy.isSupport(new Object[]{jSONObject, requestMessage}, null, quickRedirect, true, 13695, new Class[]{JSONObject.class, RequestMessage.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{jSONObject, requestMessage}, null, quickRedirect, true, 13695, new Class[]{JSONObject.class, RequestMessage.class}, Void.TYPE);
        } else if (jSONObject != null && requestMessage != null) {
            // A JSONException stops the remaining puts but keeps any fields already added.
            try {
                IMSDKOptions options = ChatSdkManager.getInstance().getOptions();
                // fpid and appid are written only when options exist; device_id is written in
                // every case.
                if (options != null) {
                    jSONObject.put("fpid", options.fpid);
                    jSONObject.put("appid", options.appid);
                }
                // Concatenating with an empty string stores the device id in its string form.
                jSONObject.put("device_id", ChatSdkManager.getInstance().getDeviceId() + "");
            } catch (JSONException unused) {
            }
        }
    }

    /**
     * Returns a fixed label that includes neither cmd nor the sequence id.
     */
    public String toString() {
        return "RequestMessage";
    }
}
