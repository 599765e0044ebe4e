/*
 * Response with no body of its own: parsing stops at the fields BaseResponse reads, and the
 * constructor passes CMD_SEND_OFFLINE to the base.
 */
package com.ss.android.chat.sdk.idl.request2;

import com.bytedance.im_proto.InstantMessageProtos;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.chat.client.im.IMEnum;
import com.ss.android.chat.sdk.idl.response.BaseResponse;

/**
 * 默认的响应消息
 */
public class DefaultResponse extends BaseResponse
{
    public DefaultResponse()
    {
        super(IMEnum.IMCMD.CMD_SEND_OFFLINE);
    }

    /**
     * Overridden only to add the patch check; unpatched, it is the plain BaseResponse parse.
     */
    @Override public void parseResponse(final InstantMessageProtos.Response outboundResponse)
    {
        if (PatchProxy.isSupport(new Object[]{outboundResponse}, this, patchRedirect6, false, 13746, new Class[]{InstantMessageProtos.Response.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{outboundResponse}, this, patchRedirect6, false, 13746, new Class[]{InstantMessageProtos.Response.class}, Void.TYPE);
        } else {
            super.parseResponse(outboundResponse);
        }
    }

    /**
     * Patch hook consulted only by parseResponse.
     */
    public static ChangeQuickRedirect patchRedirect6;
}
