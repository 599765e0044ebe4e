/*
 * Response that, besides the base fields, may carry a client configuration string, which either
 * parse path hands to ClientConfig.parseJson. config stays null until a parse finds one.
 */
package com.ss.android.chat.sdk.idl.request2;

import android.text.TextUtils;

import com.bytedance.im_proto.InstantMessageProtos;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.chat.client.im.IMEnum;
import com.ss.android.chat.sdk.idl.response.BaseResponse;
import com.ss.android.chat.sdk.idl.response.ClientConfig;

import org.json.JSONObject;

/**
 * 带客户端配置的响应消息
 */
public class ConfigResponse extends BaseResponse
{
    /**
     * Public. Each time a parse finds a config it is replaced, not merged, and a parse that finds
     * none leaves the previous value in place.
     */
    public ClientConfig config; // 客户端的配置信息

    public ConfigResponse()
    {
        super(IMEnum.IMCMD.CMD_SEND_ONLINE);
    }

    @Override public void parseResponse(final InstantMessageProtos.Response outboundResponse)
    {
        if (PatchProxy.isSupport(new Object[]{outboundResponse}, this, patchRedirect7, false, 13749, new Class[]{InstantMessageProtos.Response.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{outboundResponse}, this, patchRedirect7, false, 13749, new Class[]{InstantMessageProtos.Response.class}, Void.TYPE);
        } else {
            super.parseResponse(outboundResponse);
            // TextUtils.isEmpty treats null and empty alike, so an unset proto config string skips
            // building a ClientConfig.
            if(!TextUtils.isEmpty(outboundResponse.getConfig())) {
                this.config = new ClientConfig();
                this.config.parseJson(outboundResponse.getConfig());
            }
        }
    }

    @Override public void parseJson(JSONObject data)
    {
        if (PatchProxy.isSupport(new Object[]{data}, this, patchRedirect7, false, 13750, new Class[]{JSONObject.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, patchRedirect7, false, 13750, new Class[]{JSONObject.class}, Void.TYPE);
        } else {
            super.parseJson(data);
            // Checks only that the key exists. A non-string value is passed on in its string form
            // through optString, and an empty value still creates a ClientConfig, unlike the
            // protobuf path.
            if(data != null && data.has("config")) {
                this.config = new ClientConfig();
                this.config.parseJson(data.optString("config"));
            }
        }
    }

    public static ChangeQuickRedirect patchRedirect7;
}
