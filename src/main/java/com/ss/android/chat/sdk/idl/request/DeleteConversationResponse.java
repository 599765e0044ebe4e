/*
 * Reads the server's reply to a conversation delete. BaseResponse takes the header fields, then
 * the message id and index are copied from the delete body.
 */
package com.ss.android.chat.sdk.idl.request;

import com.bytedance.im_proto.InstantMessageProtos;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.chat.client.im.IMEnum;
import com.ss.android.chat.sdk.idl.response.BaseResponse;

/**
 * 删除conversation的消息
 */
public class DeleteConversationResponse extends BaseResponse {
    public static ChangeQuickRedirect patchRedirect4;

    /**
     * These hold the values from the reply's delete body and stay 0 until a non-null Response is
     * parsed.
     */
    private long messageId;
    private long index;

    public DeleteConversationResponse() {
        super(IMEnum.IMCMD.CMD_DEL_SESSION);
    }

    @Override
    public void parseResponse(InstantMessageProtos.Response idl) {
        // If PatchProxy has a patch for this method, the patch runs instead and the body below is
        // skipped.
        if (PatchProxy.isSupport(new Object[]{idl}, this, patchRedirect4, false, 13710, new Class[]{InstantMessageProtos.Response.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{idl}, this, patchRedirect4, false, 13710, new Class[]{InstantMessageProtos.Response.class}, Void.TYPE);
            return;
        }
        super.parseResponse(idl);
        // A null Response leaves both fields at their previous values.
        if (idl != null) {
            setMessageId(idl.getDeleteConversationRsp().getMessageId());
            setIndex(idl.getDeleteConversationRsp().getIndex());
        }

    }

    public void setMessageId(long messageId) {
        this.messageId = messageId;
    }

    public void setIndex(long index) {
        this.index = index;
    }
}
