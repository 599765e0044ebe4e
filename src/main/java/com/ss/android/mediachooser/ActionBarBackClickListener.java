/*
 * Forwards a tap to the action bar's listener as onBack.
 */
package com.ss.android.mediachooser;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ActionBarBackClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final MediaChooserActionBar actionBar;

    ActionBarBackClickListener(MediaChooserActionBar actionBar) {
        this.actionBar = actionBar;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 17817, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 17817, new Class[]{View.class}, Void.TYPE);
        } else if (!this.actionBar.highlighted && this.actionBar.listener != null) {
            this.actionBar.listener.onBack();
        }
    }
}
