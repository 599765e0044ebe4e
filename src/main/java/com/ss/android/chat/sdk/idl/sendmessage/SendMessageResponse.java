/*
 * Holds the result of a send-message command. Parsing first lets the superclass read the shared
 * fields, then reads the message id from either a protobuf Response or a JSON object's message_id
 * key.
 */
package com.ss.android.chat.sdk.idl.sendmessage;

import com.bytedance.im_proto.InstantMessageProtos;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.chat.client.im.IMEnum;
import com.ss.android.chat.sdk.idl.response.BaseResponse;

import org.json.JSONObject;

public class SendMessageResponse extends BaseResponse {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stays 0 until a parse runs with a non-null source. A null response or null JSON leaves the
     * previous value in place.
     */
    protected long messageId = 0;	//消息端Id

    public SendMessageResponse() {
        super(IMEnum.IMCMD.CMD_SEND_MESSAGE);
    }

    @Override
    public void parseResponse(InstantMessageProtos.Response response) {
        if (PatchProxy.isSupport(new Object[]{response}, this, changeQuickRedirect, false, 13766,
                new Class[]{InstantMessageProtos.Response.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{response}, this, changeQuickRedirect, false, 13766,
                    new Class[]{InstantMessageProtos.Response.class}, void.class);
            return;
        }
        // The superclass is called before the null check, so it also receives a null argument.
        super.parseResponse(response);
        if (response != null) {
            messageId = response.getMessageId();
        }
    }

    @Override
    public void parseJson(JSONObject json) {
        if (PatchProxy.isSupport(new Object[]{json}, this, changeQuickRedirect, false, 13767,
                new Class[]{JSONObject.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{json}, this, changeQuickRedirect, false, 13767,
                    new Class[]{JSONObject.class}, void.class);
            return;
        }
        super.parseJson(json);
        if (json != null) {
            // optLong yields 0 when message_id is absent or not numeric, which matches the field's
            // default.
            messageId = json.optLong("message_id");
        }
    }

    public long getMessageId() {
        return messageId;
    }
}
