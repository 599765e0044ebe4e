/*
 * Scrolls the host fragment's grid back to its first item when run. The gridView field is read at
 * run time rather than at construction.
 */
package com.ss.android.mediachooser.picker;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ResetSelectionRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    final ImageSearchFragment host;

    ResetSelectionRunnable(ImageSearchFragment fragment) {
        this.host = fragment;
    }

    @Override
    public void run() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 18036, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 18036, new Class[0], Void.TYPE);
        } else {
            this.host.gridView.setSelection(0);
        }
    }
}
