/*
 * Listens for the quickLoginAction local broadcast that LoginPresenter registers in onResume. It
 * turns the broadcast's param map into a quick-login request through the account manager. Results
 * go to a QuickLoginCallback, which forwards them to the presenter's handler.
 */
package com.ss.android.game.account.ui.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.game.account.model.GameAccountManager;

import java.util.HashMap;

public class QuickLoginReceiver extends BroadcastReceiver {
    public static ChangeQuickRedirect quickRedirect;
    final LoginPresenter presenter;

    QuickLoginReceiver(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (PatchProxy.isSupport(new Object[]{context, intent}, this, quickRedirect, false, 16529, new Class[]{Context.class, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, intent}, this, quickRedirect, false, 16529, new Class[]{Context.class, Intent.class}, Void.TYPE);
            return;
        }
        // The map arrives as a serializable extra. If param is missing, the broadcast does nothing
        // and no loading indicator is shown.
        HashMap param = (HashMap) intent.getSerializableExtra("param");
        if (param != null) {
            GameAccountManager.ResultCallback<String> callback = new QuickLoginCallback(this);
            // access_token takes priority: when both keys are present, only loginWithToken runs.
            // When neither is present, nothing happens.
            if (param.get("access_token") != null) {
                this.presenter.view.showLoading();
                this.presenter.accountManager.loginWithToken(this.presenter.quickLoginApi, param, callback);
            } else if (param.get("code") != null) {
                this.presenter.view.showLoading();
                this.presenter.accountManager.loginWithCode(this.presenter.quickLoginApi, param, callback);
            }
        }
    }
}
