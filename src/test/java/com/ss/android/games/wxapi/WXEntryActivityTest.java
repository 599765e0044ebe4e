package com.ss.android.games.wxapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.ss.android.account.activity.AuthorizeActivity;
import com.ss.android.newmedia.weixin.WXResponseHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** WeChat's sign-in reply reaches the login screen's broadcast; authorising without WeChat ends with a tip. */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {
    @Test
    public void weixinReplyAndAuthorize() {
        Context context = RuntimeEnvironment.getApplication();
        final Map<?, ?>[] param = new Map<?, ?>[1];
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                param[0] = (Map<?, ?>) intent.getSerializableExtra("param");
            }
        }, new IntentFilter("quickLoginAction"));
        final boolean[] answered = new boolean[1];
        WXResponseHandler.register("auth1", success -> answered[0] = success);
        Intent reply = new Intent(context, WXEntryActivity.class)
                .putExtra("_wxapi_command_type", 1).putExtra("_wxapi_baseresp_errcode", 0)
                .putExtra("_wxapi_baseresp_transaction", "auth1").putExtra("_wxapi_sendauth_resp_token", "wxcode42");
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, reply).create().get();
        ShadowLooper.idleMainLooper();
        assertEquals("weixin", param[0].get("platform"));
        assertEquals("wxcode42", param[0].get("code"));
        assertTrue(answered[0]);
        assertTrue(entry.isFinishing());

        Intent authorize = new Intent(context, AuthorizeActivity.class).putExtra("platform", "weixin");
        AuthorizeActivity activity = Robolectric.buildActivity(AuthorizeActivity.class, authorize).setup().get();
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
