/*
 * Forwards a tap to the action bar's listener as onClose, and does nothing when no listener is
 * set.
 */
package com.ss.android.mediachooser;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ActionBarActionClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final MediaChooserActionBar actionBar;

    ActionBarActionClickListener(MediaChooserActionBar actionBar) {
        this.actionBar = actionBar;
    }

    @Override
    public void onClick(View v) {
        // When PatchProxy supplies a replacement for this method, the replacement runs and the
        // onClose call below is skipped.
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 17818, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 17818, new Class[]{View.class}, Void.TYPE);
        } else if (this.actionBar.listener != null) {
            this.actionBar.listener.onClose();
        }
    }
}
