/*
 * Forwards a dialog's show event to the ImagePicker this listener was built with, by calling its
 * onDialogShown. If PatchProxy reports a loaded patch for this method, accessDispatch runs that
 * patch instead, and the forward is skipped.
 */
package com.ss.android.image;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ImageShowListener implements DialogInterface.OnShowListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final ImagePicker owner; // outer instance

    ImageShowListener(ImagePicker owner) {
        this.owner = owner;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        if (PatchProxy.isSupport(new Object[]{dialogInterface}, this, changeQuickRedirect, false, 17694, new Class[]{DialogInterface.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dialogInterface}, this, changeQuickRedirect, false, 17694, new Class[]{DialogInterface.class}, Void.TYPE);
            return;
        }
        this.owner.onDialogShown();
    }
}
