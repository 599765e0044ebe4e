/*
 * Click handler for one login-SDK icon built in MainLoginFragment.showLoginSdks. It asks the
 * fragment's presenter to log in with the LoginType taken from its map entry.
 */
package com.ss.android.game.account.ui.login;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.account.util.ClickListener;
import com.ss.android.game.account.model.GameAccountManager;

import java.util.Map;

public class SdkClickListener extends ClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * A raw Map.Entry whose key must be a GameAccountManager.LoginType. Any other key type fails
     * with ClassCastException when the click casts it.
     */
    final Map.Entry entry;
    final MainLoginFragment fragment;

    SdkClickListener(MainLoginFragment mainLoginFragment, Map.Entry entry) {
        this.fragment = mainLoginFragment;
        this.entry = entry;
    }

    @Override
    public void doClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 16502, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 16502, new Class[]{View.class}, Void.TYPE);
        } else {
            ((LoginPresenter) this.fragment.getPresenter()).loginWithType((GameAccountManager.LoginType) this.entry.getKey());
        }
    }
}
