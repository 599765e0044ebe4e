/*
 * Implements TokenSchedule by passing each paired event's type and its two JSON objects straight
 * to MonitorProxy, through one shared instance.
 */
package com.ss.android.article.lite;

import com.bytedance.article.common.monitor.MonitorProxy;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.account.token.TokenSchedule;

import org.json.JSONObject;

public final class TokenEventListener implements TokenSchedule {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The only instance; the private constructor prevents others, and the instance holds no state.
     */
    static final TokenSchedule instance = new TokenEventListener();

    private TokenEventListener() {
    }

    @Override // com.ss.android.account.token.TokenSchedule
    public void reportPairEvent(String type, JSONObject data, JSONObject extra) {
        // A supported patch redirect receives the three arguments, and MonitorProxy is then not
        // called.
        if (PatchProxy.isSupport(new Object[]{type, data, extra}, this, changeQuickRedirect, false, 13260, new Class[]{String.class, JSONObject.class, JSONObject.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{type, data, extra}, this, changeQuickRedirect, false, 13260, new Class[]{String.class, JSONObject.class, JSONObject.class}, Void.TYPE);
        } else {
            // The arguments are passed on as given, with no copy or null check here.
            MonitorProxy.reportPairEvent(type, data, extra);
        }
    }
}
