/*
 * Encodes a request that deletes a conversation. Callers fill the conversation id, type, message
 * id, index, and start and end index through setters. buildPayload then packs them with the
 * inherited header fields into a protobuf Request carrying a DeleteConversation body. toJson and
 * toString return only what the superclass produces, and getExtraToken derives a token from the
 * index and conversation id. Each method first offers its call to PatchProxy.
 */
package com.ss.android.chat.sdk.idl.request;

import com.bytedance.im_proto.InstantMessageProtos;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.chat.client.im.IMEnum;
import com.ss.android.chat.sdk.idl.CoderException;
import com.ss.android.chat.sdk.idl.base.request.RequestMessage;
import com.ss.android.chat.sdk.util.Md5Utils;

import org.json.JSONObject;

/**
 * 删除conversation的请求
 */
public class DeleteConversationRequest extends RequestMessage {
    public static ChangeQuickRedirect patchRedirect;
    private int conversationType;
    private long messageId;
    /**
     * Long fields left unset stay 0 and are sent as 0.
     */
    private long index;
    private long startIndex;
    private long endIndex;

    /**
     * Must be set before buildPayload, since protobuf builders reject a null string.
     */
    private String conversationId;

    public DeleteConversationRequest() {
        super(IMEnum.IMCMD.CMD_DEL_SESSION);
    }


    public void setConversationType(int conversationType) {
        this.conversationType = conversationType;
    }

    public void setMessageId(long messageId) {
        this.messageId = messageId;
    }

    public void setIndex(long index) {
        this.index = index;
    }


    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }


    public void setStartIndex(long startIndex) {
        this.startIndex = startIndex;
    }

    public void setEndIndex(long endIndex) {
        this.endIndex = endIndex;
    }

    @Override
    public byte[] buildPayload() throws CoderException {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 13706, new Class[0], byte[].class)) {
            return (byte[]) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 13706, new Class[0], byte[].class);
        }
        try {
            InstantMessageProtos.Request.Builder rb = InstantMessageProtos.Request.newBuilder();
            // This is the same command number the constructor passes.
            rb.setCmd(IMEnum.IMCMD.CMD_DEL_SESSION);
            // sequenceId and sessionId are inherited from RequestMessage.
            rb.setSequenceId(sequenceId);
            rb.setSessionId(sessionId);

            // All six fields go into the body whether or not their setters were called.
            rb.setDeleteConversationBody(InstantMessageProtos.DeleteConversation.newBuilder()
                    .setConversationType(conversationType)
                    .setMessageId(messageId)
                    .setIndex(index)
                    .setConversationId(conversationId)
                    .setStartIndex(startIndex)
                    .setEndIndex(endIndex)
                    .build());

            return rb.build().toByteArray();
        } catch (Exception e) {
            // Any failure, such as a null conversation id, is rethrown as a CoderException
            // carrying ENCODE_REQ_MSG_FAIL.
            e.printStackTrace();
            throw new CoderException(IMEnum.StatusCode.ENCODE_REQ_MSG_FAIL);
        }
    }

    @Override
    public JSONObject toJson() {
        // None of this class's own fields are added to the JSON.
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 13707, new Class[0], JSONObject.class) ? (JSONObject) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 13707, new Class[0], JSONObject.class) : super.toJson();
    }


    @Override
    public String toString() {
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 13708, new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 13708, new Class[0], String.class) : super.toString();
    }

    @Override
    public String getExtraToken() {
        // Hashes the index followed by the conversation id, so index 7 and id "c1" give
        // md5("7c1"). A null id appears as the text "null".
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 13709, new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 13709, new Class[0], String.class) : Md5Utils.md5(String.valueOf(index) + String.valueOf(conversationId));
    }
}
