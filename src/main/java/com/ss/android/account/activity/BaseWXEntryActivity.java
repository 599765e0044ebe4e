package com.ss.android.account.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.ss.android.account.AuthSdk;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;

/**
 * Receives what WeChat sends back to the app. A successful sign-in reply (SendAuth) carries a code,
 * which goes out as the local "quickLoginAction" broadcast with param {platform: weixin, code} for
 * the login screen to finish the login. The screen closes after each delivery.
 */
public class BaseWXEntryActivity extends Activity implements IWXAPIEventHandler {
    protected IWXAPI wxApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxApi = WXAPIFactory.createWXAPI(this, AuthSdk.getInstance().getWeixinAppId(), true);
        handle(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handle(intent);
    }

    private void handle(Intent intent) {
        try {
            wxApi.handleIntent(intent, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.OK) {
            String code = ((SendAuth.Resp) resp).code;
            if (!TextUtils.isEmpty(code)) {
                HashMap<String, Object> param = new HashMap<>();
                param.put("platform", "weixin");
                param.put("code", code);
                Intent intent = new Intent("quickLoginAction");
                intent.putExtra("param", param);
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            }
        }
    }
}
