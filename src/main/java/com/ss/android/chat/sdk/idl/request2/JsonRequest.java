/*
 * Encodes the same header-only protobuf Request as DefaultRequest, but starts with CMD_SEND_ONLINE
 * and bases its hash on the command. toJson adds nothing to the superclass beyond the patch check.
 */
package com.ss.android.chat.sdk.idl.request2;

import com.bytedance.im_proto.InstantMessageProtos;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.chat.client.im.IMEnum;
import com.ss.android.chat.sdk.idl.CoderException;
import com.ss.android.chat.sdk.idl.base.request.RequestMessage;

import org.json.JSONObject;

/**
 * 只带基础字段的请求消息，hashCode即为cmd
 */
public class JsonRequest extends RequestMessage
{
    public JsonRequest()
    {
        super(IMEnum.IMCMD.CMD_SEND_ONLINE);
    }

    /**
     * Sends the inherited cmd as currently held. Any failure while building is printed and
     * rethrown as CoderException with ENCODE_REQ_MSG_FAIL.
     */
    @Override public byte[] buildPayload() throws CoderException
    {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 13747, new Class[0], byte[].class)) {
            return (byte[])PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 13747, new Class[0], byte[].class);
        } else {
            try {
                InstantMessageProtos.Request.Builder requestBuilder = InstantMessageProtos.Request.newBuilder();
                requestBuilder.setCmd(this.cmd);
                requestBuilder.setSequenceId(this.sequenceId);
                requestBuilder.setSessionId(this.sessionId);
                return requestBuilder.build().toByteArray();
            } catch (Exception e) {
                e.printStackTrace();
                throw new CoderException(IMEnum.StatusCode.ENCODE_REQ_MSG_FAIL);
            }
        }
    }

    @Override
    public JSONObject toJson() {
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 13748, new Class[0], JSONObject.class) ? (JSONObject)PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 13748, new Class[0], JSONObject.class) : super.toJson();
    }

    /**
     * Not routed through PatchProxy, and ignores the sequence and session ids. Two CMD_SEND_ONLINE
     * requests with sequence ids 1 and 2 therefore hash alike.
     */
    @Override
    public int hashCode() {
        return this.cmd;
    }

    public static ChangeQuickRedirect patchRedirect;
}
