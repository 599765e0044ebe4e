/*
 * Reacts to connectivity-change broadcasts: when no user is loaded, it has GameAccountManager
 * reload the cached user, refetch it from the server if logged in, and notify login-state
 * listeners.
 */
package com.ss.android.game.account.model;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class AccountNetReceiver extends BroadcastReceiver {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onReceive(Context context, Intent intent) {
        // When Robust's PatchProxy reports a replacement for this method through
        // changeQuickRedirect, the arguments go there and the body below is skipped.
        if (PatchProxy.isSupport(new Object[]{context, intent}, this, changeQuickRedirect, false, 16372, new Class[]{Context.class, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, intent}, this, changeQuickRedirect, false, 16372, new Class[]{Context.class, Intent.class}, Void.TYPE);
            return;
        }
        if (!TextUtils.isEmpty(intent.getAction())
                && ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())
                && GameAccountManager.getInstance().getCurrentUser() == null) {
            GameAccountManager.getInstance().dispatchLoginState(context);
        }
    }
}
