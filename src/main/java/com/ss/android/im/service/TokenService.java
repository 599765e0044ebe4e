/*
 * IntentService that, on receiving ACTION_IM, reports an IM login for the current game account,
 * passing the user id and the device id from the app log.
 */
package com.ss.android.im.service;

import android.app.IntentService;
import android.content.Intent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.applog.AppLog;
import com.ss.android.game.account.model.GameAccountManager;
import com.ss.android.im.IMDepend;

public class TokenService extends IntentService {
    /**
     * Callers must set this as the intent action; any other action, or a null intent, is ignored.
     */
    public static final String ACTION_IM = "action_im_token";
    public static ChangeQuickRedirect changeQuickRedirect;

    public TokenService() {
        super(TokenService.class.getName());
    }

    @Override
    public void onHandleIntent(Intent intent) {
        if (PatchProxy.isSupport(new Object[]{intent}, this, changeQuickRedirect, false, 17418, new Class[]{Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{intent}, this, changeQuickRedirect, false, 17418, new Class[]{Intent.class}, Void.TYPE);
            return;
        }
        if (intent != null && ACTION_IM.equals(intent.getAction())) {
            // The arguments are the current user id, an empty string and the device id, all read
            // when the intent is handled, so they reflect the account signed in at that time.
            IMDepend.inst().imLoginNotify(GameAccountManager.getInstance().getUserId(), "", AppLog.getDeviceId());
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17419, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17419, new Class[0], Void.TYPE);
        } else {
            super.onDestroy();
        }
    }
}
