/*
 * Builds the outgoing send-message command by serializing one ChatMessage into a protobuf Request.
 * The request body comes from MessageConverter, and the request is tagged with the sequence id and
 * session token inherited from RequestMessage. toJson, toString and getExtraToken give a JSON
 * view, a log string and a hashed token of the same message. Each of those three handles a null
 * message, which is the field's starting value.
 */
package com.ss.android.chat.sdk.idl.sendmessage;

import com.bytedance.im_proto.InstantMessageProtos;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.chat.client.im.IMEnum;
import com.ss.android.chat.client.msg.ChatMessage;
import com.ss.android.chat.sdk.idl.CoderException;
import com.ss.android.chat.sdk.idl.MessageConverter;
import com.ss.android.chat.sdk.idl.base.request.RequestMessage;
import com.ss.android.chat.sdk.util.Md5Utils;

import org.json.JSONObject;

public class SendMessageRequest extends RequestMessage {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Starts null. The three views below check for null, while buildPayload hands the field
     * straight to MessageConverter.
     */
    protected ChatMessage message = null;

    public ChatMessage getMessage() {
        return message;
    }

    public SendMessageRequest() {
        super(IMEnum.IMCMD.CMD_SEND_MESSAGE);
    }

    @Override
    public byte[] buildPayload() throws CoderException {
        // When PatchProxy reports a replacement for this method, the replacement's result is
        // returned and nothing below runs. The same guard opens every method in these files.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13762, new Class[0], byte[].class)) {
            return (byte[]) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13762, new Class[0], byte[].class);
        }
        byte[] bytes = null;
        try {
            InstantMessageProtos.Request.Builder request = InstantMessageProtos.Request.newBuilder();
            // The protobuf command number is set here separately from the IMEnum command given to
            // the superclass constructor, so changing one does not change the other.
            request.setCmd(InstantMessageProtos.IMCMD.SEND_MESSAGE.getNumber());
            request.setSequenceId(sequenceId);
            request.setToken(sessionId);
            request.setBody(MessageConverter.toProtoMessage(message));
            bytes = request.build().toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
            throw new CoderException(IMEnum.StatusCode.ENCODE_REQ_MSG_FAIL);
        }
        return bytes;
    }

    @Override
    public JSONObject toJson() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13763, new Class[0], JSONObject.class)) {
            return (JSONObject) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13763, new Class[0], JSONObject.class);
        }
        // Starts from the superclass JSON and adds the message under send_message only when one is
        // present. Errors from encodeJson or put are swallowed, so the object is still returned,
        // possibly without that key.
        JSONObject jsonObject = super.toJson();
        try {
            if (message != null) {
                jsonObject.put("send_message", message.encodeJson());
            }
        } catch (Throwable e) { }
        return jsonObject;
    }

    @Override
    public String toString() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13764, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13764, new Class[0], String.class);
        }
        // With no message the result is an empty string, not a placeholder.
        String desc = "";
        if (message != null) {
            desc = "cid=" + message.getClientMsgId() + " sid=" + message.getSvrMsgId() + " content=" + message.getContent() + " token=" + sessionId;

        }
        return desc;
    }

    @Override
    public String getExtraToken() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13765, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13765, new Class[0], String.class);
        }
        // Concatenates sender, receiver and content with no separator and MD5-hashes the result.
        // With no message the hash of the empty string is returned, so every message-less request
        // yields the same token.
        String content = "";
        if (message != null) {
            content = message.getFromUser() + message.getToUser() + message.getContent();
        }
        content = Md5Utils.md5(content);
        return content;
    }
}
