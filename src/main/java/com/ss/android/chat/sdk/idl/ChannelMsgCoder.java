/*
 * Converts between outgoing RequestMessage objects and IMChannelMsg frames, and between incoming
 * frames and BaseResponse objects. toChannelMsg wraps the request's protobuf bytes with cmd and
 * seq_id headers and routing taken from the SDK options. fromChannelMsg parses the payload as a
 * Response proto and lets ResponseTransformFactory pick the decoder by its cmd. Bad input raises
 * CoderException carrying an IMEnum status code.
 */
package com.ss.android.chat.sdk.idl;

import com.bytedance.im_proto.InstantMessageProtos;
import com.google.protobuf.InvalidProtocolBufferException;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.chat.client.IMSDKOptions;
import com.ss.android.chat.client.im.IMEnum;
import com.ss.android.chat.client.ws.IMChannelMsg;
import com.ss.android.chat.sdk.idl.base.request.RequestMessage;
import com.ss.android.chat.sdk.idl.response.BaseResponse;
import com.ss.android.chat.sdk.im.ChatSdkManager;

public class ChannelMsgCoder {
    public static ChangeQuickRedirect quickRedirect;

    public static IMChannelMsg toChannelMsg(RequestMessage requestMessage) throws CoderException {
        // When PatchProxy reports a patch for this method id, the patched result is returned and
        // the body below is skipped; the same guard recurs in other methods here.
        if (PatchProxy.isSupport(new Object[]{requestMessage}, null, quickRedirect, true, 13689, new Class[]{RequestMessage.class}, IMChannelMsg.class)) {
            return (IMChannelMsg) PatchProxy.accessDispatch(new Object[]{requestMessage}, null, quickRedirect, true, 13689, new Class[]{RequestMessage.class}, IMChannelMsg.class);
        } else if (requestMessage == null || requestMessage.getCmd() <= 0) {
            throw new CoderException(IMEnum.StatusCode.ENCODE_REQ_DATA_VALID);
        } else {
            IMChannelMsg iMChannelMsg = new IMChannelMsg();
            // Header values are decimal strings, e.g. cmd 5 and sequence 42 become "5" and "42".
            iMChannelMsg.addMsgHeader("cmd", requestMessage.getCmd() + "");
            iMChannelMsg.addMsgHeader("seq_id", requestMessage.getSequenceId() + "");
            IMSDKOptions options = ChatSdkManager.getInstance().getOptions();
            // Without options, service and method stay unset and the size limit below is not
            // enforced.
            if (options != null) {
                iMChannelMsg.setService(options.service);
                iMChannelMsg.setMethod(options.method);
            }
            iMChannelMsg.setPayloadEncoding("pb");
            iMChannelMsg.setPayloadType("pb");
            byte[] bytes = requestMessage.toBytes();
            // toBytes may return null, which skips this check. Example: with textLength 1024, a
            // 1025-byte payload throws ENCODE_REQ_MSG_TOO_LARGE, while exactly 1024 bytes passes.
            if (bytes != null && options != null && bytes.length > options.textLength) {
                throw new CoderException(IMEnum.StatusCode.ENCODE_REQ_MSG_TOO_LARGE);
            }
            iMChannelMsg.setPayload(bytes);
            return iMChannelMsg;
        }
    }

    public static BaseResponse fromChannelMsg(IMChannelMsg iMChannelMsg) throws CoderException {
        if (PatchProxy.isSupport(new Object[]{iMChannelMsg}, null, quickRedirect, true, 13690, new Class[]{IMChannelMsg.class}, BaseResponse.class)) {
            return (BaseResponse) PatchProxy.accessDispatch(new Object[]{iMChannelMsg}, null, quickRedirect, true, 13690, new Class[]{IMChannelMsg.class}, BaseResponse.class);
        } else if (iMChannelMsg == null || iMChannelMsg.getPayload() == null || iMChannelMsg.getPayload().length == 0) {
            return null;
        } else {
            InstantMessageProtos.Response proto;
            int cmd;
            try {
                // Only the protobuf parse sits in the try; a parse failure is rethrown as
                // DECODE_WS_MSG_FAIL.
                proto = InstantMessageProtos.Response.parseFrom(iMChannelMsg.getPayload());
                cmd = proto.getCmd();
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
                throw new CoderException(IMEnum.StatusCode.DECODE_WS_MSG_FAIL);
            }
            // For an unknown cmd the factory returns null, and that null is returned without any
            // parsing.
            BaseResponse response = ResponseTransformFactory.createTransform(cmd);
            if (response != null) {
                response.parseResponse(proto);
            }
            return response;
        }
    }
}
