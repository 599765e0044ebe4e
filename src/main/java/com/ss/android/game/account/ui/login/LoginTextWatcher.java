/*
 * Reacts to each edit of the login fragment's text field by asking the fragment to refresh its
 * submit state; only onTextChanged does any work.
 */
package com.ss.android.game.account.ui.login;

import android.text.Editable;
import android.text.TextWatcher;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LoginTextWatcher implements TextWatcher {
    public static ChangeQuickRedirect quickRedirect;
    final MainLoginFragment fragment;

    LoginTextWatcher(MainLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (PatchProxy.isSupport(new Object[]{s, new Integer(start), new Integer(before), new Integer(count)}, this, quickRedirect, false, 16505, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{s, new Integer(start), new Integer(before), new Integer(count)}, this, quickRedirect, false, 16505, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        // Runs on every change, deletions and pasted text included, so the submit state follows
        // the field's current content and not only typed keys.
        this.fragment.updateSubmitState();
    }
}
