/*
 * Handles the reply to a message delete by reading only the common header that BaseResponse
 * parses, and keeps no fields of its own.
 */
package com.ss.android.chat.sdk.idl.request;

import com.bytedance.im_proto.InstantMessageProtos;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.chat.client.im.IMEnum;
import com.ss.android.chat.sdk.idl.response.BaseResponse;

public class DeleteMessageResponse extends BaseResponse {
    public static ChangeQuickRedirect patchRedirect3;

    /**
     * Registers under CMD_DEL_MESSAGE, the same command the request uses.
     */
    public DeleteMessageResponse() {
        super(IMEnum.IMCMD.CMD_DEL_MESSAGE);
    }

    @Override
    public void parseResponse(InstantMessageProtos.Response idl) {
        if (PatchProxy.isSupport(new Object[]{idl}, this, patchRedirect3, false, 13705, new Class[]{InstantMessageProtos.Response.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{idl}, this, patchRedirect3, false, 13705, new Class[]{InstantMessageProtos.Response.class}, Void.TYPE);
            return;
        }
        // The sequence id, status code and silence setting are all filled by the superclass.
        super.parseResponse(idl);
    }
}
