/*
 * Receives the result of a token or code quick login started by QuickLoginReceiver and hands it to
 * the presenter's handler.
 */
package com.ss.android.game.account.ui.login;

import android.support.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.game.account.model.GameAccountManager;

public class QuickLoginCallback implements GameAccountManager.ResultCallback<String> {
    public static ChangeQuickRedirect quickRedirect;
    final QuickLoginReceiver receiver;

    QuickLoginCallback(QuickLoginReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onResult(int resultCode, @Nullable String message) {
        if (PatchProxy.isSupport(new Object[]{new Integer(resultCode), message}, this, quickRedirect, false, 16530, new Class[]{Integer.TYPE, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(resultCode), message}, this, quickRedirect, false, 16530, new Class[]{Integer.TYPE, String.class}, Void.TYPE);
        } else {
            // Posting to mainHandler moves the view updates onto the looper the presenter's
            // handler was built on, whichever thread delivered the result. QuickLoginRunnable
            // carries the code and message in its own fields.
            this.receiver.presenter.mainHandler.post(new QuickLoginRunnable(this, resultCode, message));
        }
    }
}
