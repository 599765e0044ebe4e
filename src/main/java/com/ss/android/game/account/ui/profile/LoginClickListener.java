/*
 * Click handler for the login hint text. It logs a click_login event tagged with position
 * first_launch. It then swaps the profile page for a new MainLoginFragment in the fragment
 * container, and puts that change on the back stack so Back returns to the profile.
 */
package com.ss.android.game.account.ui.profile;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.account.util.ClickListener;
import com.ss.android.game.account.ui.login.MainLoginFragment;
import com.ss.android.smallgame.EventLogger;
import com.ss.game.account.R;

public class LoginClickListener extends ClickListener {
    public static ChangeQuickRedirect patchRedirect;
    final ProfileFragment fragment;

    LoginClickListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void doClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, 16552, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false, 16552, new Class[]{View.class}, Void.TYPE);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("position", "first_launch");
        EventLogger.logBundle("click_login", bundle);
        FragmentManager fragmentManager = fragment.getFragmentManager();
        // getFragmentManager is null when the fragment is not attached; in that case the click is
        // still logged but no navigation happens.
        if (fragmentManager != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            Fragment page = new MainLoginFragment();
            // addToBackStack with a null name records an unnamed entry; replace takes the profile
            // fragment out of the container until Back pops it.
            transaction.replace(R.id.fragment_container, page)
                    .addToBackStack((String) null)
                    .commit();
        }
    }
}
