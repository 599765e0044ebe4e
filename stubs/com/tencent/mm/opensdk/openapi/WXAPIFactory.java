// Stand-in for the WeChat open SDK (com.tencent.mm.opensdk). No WeChat client is to be had here, so
// the API reports WeChat as not installed and sends nothing; replies that arrive in an intent (as
// WeChat would deliver them to WXEntryActivity) are still decoded and handed on.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

public class WXAPIFactory {
    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    public static IWXAPI createWXAPI(Context context, final String appId, boolean checkSignature) {
        return new IWXAPI() {
            private String registered;

            @Override
            public boolean registerApp(String id) {
                registered = id;
                return id != null && !id.isEmpty();
            }

            @Override
            public void unregisterApp() {
                registered = null;
            }

            @Override
            public boolean isWXAppInstalled() {
                return false;
            }

            @Override
            public int getWXAppSupportAPI() {
                return 0;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                return false;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                Bundle extras = intent != null ? intent.getExtras() : null;
                if (extras == null || handler == null || !extras.containsKey("_wxapi_command_type")) {
                    return false;
                }
                int type = extras.getInt("_wxapi_command_type");
                if (type == 1) {
                    handler.onResp(new SendAuth.Resp(extras));
                    return true;
                }
                return false;
            }

            @Override
            public void detach() {
            }
        };
    }
}
