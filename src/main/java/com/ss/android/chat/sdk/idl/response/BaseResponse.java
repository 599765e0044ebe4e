/*
 * Base for each reply object here. It records the status code, the sequence id and an optional
 * silence setting, taken from either a protobuf Response or its JSON form. Subclasses call super
 * first and then read their own body.
 */
package com.ss.android.chat.sdk.idl.response;

import com.bytedance.im_proto.InstantMessageProtos;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.chat.sdk.idl.base.BaseIdlMessage;

import org.json.JSONObject;

public abstract class BaseResponse extends BaseIdlMessage {
    /**
     * PatchProxy checks this for a patch on each method id, and when one is found the method body
     * is skipped.
     */
    public static ChangeQuickRedirect patchRedirect;
    protected int statusCode = 0;

    private SilenceSetting silence = null;

    public BaseResponse(int _cmd) {
        super(_cmd);
    }

    public void parseResponse(InstantMessageProtos.Response idl) {
        if (PatchProxy.isSupport(new Object[]{idl}, this, patchRedirect, false, 13699, new Class[]{InstantMessageProtos.Response.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{idl}, this, patchRedirect, false, 13699, new Class[]{InstantMessageProtos.Response.class}, Void.TYPE);
            return;
        }
        // A null Response changes nothing.
        if (idl != null) {
            setSequenceId(idl.getSequenceId());
            setStatusCode(idl.getStatusCode());

            if (idl.getDeliveSilence() != null) {
                silence = new SilenceSetting();
                silence.fromProto(idl.getDeliveSilence());
            }
        }
    }

    public void parseJson(JSONObject json) {
        if (PatchProxy.isSupport(new Object[]{json}, this, patchRedirect, false, 13700, new Class[]{JSONObject.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{json}, this, patchRedirect, false, 13700, new Class[]{JSONObject.class}, Void.TYPE);
            return;
        }
        if (json != null) {
            // A missing status_code reads as 0.
            statusCode = json.optInt("status_code");
            // The id arrives as a string. If it is missing or not a number, Long.valueOf throws
            // NumberFormatException, which is not caught here.
            sequenceId = Long.valueOf(json.optString("sequence_id"));
            if (json.has("delive_silence")) {
                // If the key exists but is not an object, fromJson receives null and the level and
                // duration stay 0.
                silence = new SilenceSetting();
                silence.fromJson(json.optJSONObject("delive_silence"));
            }
        }
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public SilenceSetting getSilence() {
        return silence;
    }

}
