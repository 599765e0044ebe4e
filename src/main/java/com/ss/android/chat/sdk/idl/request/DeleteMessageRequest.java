/*
 * Encodes a request that deletes one message from a group. The message id, index, type and group
 * id are set through setters. buildPayload writes them into a DeleteMessage body inside a protobuf
 * Request, along with the inherited sequence and session ids. getExtraToken hashes the message id
 * and index, while toJson and toString return the superclass result.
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

public class DeleteMessageRequest extends RequestMessage {
    public static ChangeQuickRedirect patchRedirect;
    private long messageId;
    private long index;

    private int messageType;

    /**
     * Must be non-null when buildPayload runs, because the protobuf builder rejects a null string
     * and the failure surfaces as a CoderException.
     */
    private String groupId;

    public DeleteMessageRequest() {
        super(IMEnum.IMCMD.CMD_DEL_MESSAGE);
    }

    public void setMessageId(long messageId) {
        this.messageId = messageId;
    }

    public void setIndex(long index) {
        this.index = index;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }


    @Override
    public byte[] buildPayload() throws CoderException {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 13701, new Class[0], byte[].class)) {
            return (byte[]) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 13701, new Class[0], byte[].class);
        }
        try {
            InstantMessageProtos.Request.Builder rb = InstantMessageProtos.Request.newBuilder();
            // The command number comes from the proto enum's DEL_MSG value rather than from the
            // cmd field the constructor set.
            rb.setCmd(InstantMessageProtos.IMCMD.DEL_MSG.getNumber());
            rb.setSequenceId(sequenceId);
            rb.setSessionId(sessionId);

            // Fields never set are sent as 0.
            rb.setDeleteMessageBody(InstantMessageProtos.DeleteMessage.newBuilder()
                    .setMessageId(messageId)
                    .setIndex(index)
                    .setGroupId(groupId)
                    .setMessageType(messageType)
                    .build());

            return rb.build().toByteArray();
        } catch (Exception e) {
            // Any exception while building, not only a protobuf one, ends up as this
            // CoderException.
            e.printStackTrace();
            throw new CoderException(IMEnum.StatusCode.ENCODE_REQ_MSG_FAIL);
        }
    }

    @Override
    public JSONObject toJson() {
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 13702, new Class[0], JSONObject.class) ? (JSONObject) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 13702, new Class[0], JSONObject.class) : super.toJson();
    }

    @Override
    public String toString() {
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 13703, new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 13703, new Class[0], String.class) : super.toString();
    }

    @Override
    public String getExtraToken() {
        // Concatenates the decimal text of both numbers before hashing, so message id 100 and
        // index 5 give md5("1005"). The group id and type play no part.
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 13704, new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 13704, new Class[0], String.class) : Md5Utils.md5(String.valueOf(messageId) + String.valueOf(index));
    }
}
