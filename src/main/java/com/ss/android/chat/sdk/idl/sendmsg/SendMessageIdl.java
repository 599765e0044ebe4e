/*
 * Builds the outgoing request that sends one group message. The caller sets a ChatMessage with
 * setSendMessage before encoding. buildPayload wraps it with the command number, the inherited
 * sequenceId and the sessionId into a protobuf Request and returns the encoded bytes, capped at
 * 2048. getExtraToken derives an MD5 key from sender, receiver and content, while toJson and
 * toString render the same message for JSON and for logs.
 */
package com.ss.android.chat.sdk.idl.sendmsg;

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

/**
 * 发送群消息请求
 */
public class SendMessageIdl extends RequestMessage {
    public static ChangeQuickRedirect quickRedirect4;

    public SendMessageIdl() {
        super(IMEnum.IMCMD.CMD_GROUP_SEND_MESSAGE);
    }


    /**
     * Null until setSendMessage is called. getExtraToken, toJson and toString check for null;
     * buildPayload passes the value to the converter without its own check.
     */
    protected ChatMessage sendMessage = null;

    public void setSendMessage(ChatMessage sendMessage) {
        this.sendMessage = sendMessage;
    }

    public ChatMessage getSendMessage() {
        return sendMessage;
    }

    @Override
    public String getExtraToken() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect4, false, 13740, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, quickRedirect4, false, 13740, new Class[0], String.class);
        }
        String token = "";
        if (sendMessage != null) {
            // Plain concatenation with no separator: from "u1", to "u2" and content "hi" give
            // "u1u2hi" before hashing.
            token = sendMessage.getFromUser() + sendMessage.getToUser() + sendMessage.getContent();
        }
        return Md5Utils.md5(token);
    }

    @Override
    public byte[] buildPayload() throws CoderException {

        if (PatchProxy.isSupport(new Object[0], this, quickRedirect4, false, 13737, new Class[0], byte[].class)) {
            return (byte[]) PatchProxy.accessDispatch(new Object[0], this, quickRedirect4, false, 13737, new Class[0], byte[].class);
        }
        byte[] buffer = null;
        try {
            InstantMessageProtos.Request.Builder request = InstantMessageProtos.Request.newBuilder();
            request.setCmd(InstantMessageProtos.IMCMD.GROUP_SEND_MESSAGE.getNumber());
            request.setSequenceId(this.sequenceId);
            // The inherited sessionId is sent in the request's token field.
            request.setToken(this.sessionId);


            InstantMessageProtos.Message msg = MessageConverter.toProtoMessage(sendMessage);


            request.setSendMessage(msg);
            InstantMessageProtos.Request requestPb = request.build();
            buffer = requestPb.toByteArray();
            // The limit applies to the fully encoded request, so header fields count toward the
            // 2048 bytes along with the message.
            if (buffer != null && buffer.length > 2048) {
                throw new CoderException(IMEnum.StatusCode.ENCODE_REQ_MSG_TOO_LARGE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (e instanceof CoderException) {
                throw (CoderException) e;
            }
            throw new CoderException(IMEnum.StatusCode.ENCODE_REQ_MSG_FAIL);
        }
        return buffer;
    }

    @Override
    public JSONObject toJson() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect4, false, 13738, new Class[0], JSONObject.class)) {
            return (JSONObject) PatchProxy.accessDispatch(new Object[0], this, quickRedirect4, false, 13738, new Class[0], JSONObject.class);
        }
        // Base fields come first, and send_message is added only when a message is set. Any error
        // while encoding it is swallowed, and the JSON is returned without that key.
        JSONObject json = super.toJson();
        try {
            if (sendMessage != null) {
                json.put("send_message", sendMessage.encodeJson());
            }
        } catch (Throwable e) {
        }

        return json;
    }

    @Override
    public String toString() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect4, false, 13739, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, quickRedirect4, false, 13739, new Class[0], String.class);
        }
        if (sendMessage != null) {
            // One-line log summary with client id, server id, content and session token; it is
            // empty when no message is set.
            return "cid=" + sendMessage.getClientMsgId() + " sid=" + sendMessage.getSvrMsgId() + " content=" + sendMessage.getContent() + " token=" + sessionId;
        }
        return "";
    }
}
