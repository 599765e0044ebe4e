/*
 * Bridges a GameAccountManager result back to the settings activity: onResult hands the result
 * type code and value straight to SGSettingActivity.onLogoutResult and keeps no state besides the
 * activity reference.
 */
package com.ss.android.smallgame.setting;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.game.account.model.GameAccountManager;

public final class AccountListener implements GameAccountManager.ResultCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final SGSettingActivity activity;

    AccountListener(SGSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int type, Object val) {
        // When PatchProxy reports a patch for this method, the patched code runs instead and the
        // activity is not called at all.
        if (PatchProxy.isSupport(new Object[]{new Integer(type), val}, this, changeQuickRedirect, false, 21437, new Class[]{Integer.TYPE, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(type), val}, this, changeQuickRedirect, false, 21437, new Class[]{Integer.TYPE, Object.class}, Void.TYPE);
        } else {
            activity.onLogoutResult(type, (Void) val);
        }
    }
}
