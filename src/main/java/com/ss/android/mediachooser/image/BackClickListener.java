/*
 * Handles the back button. In mode 3 it goes through onActionClicked with the back button's id,
 * which returns the current selection with code -1. Otherwise it calls finishWithResult, which
 * uses code 0 outside mode 3.
 */
package com.ss.android.mediachooser.image;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BackClickListener implements android.view.View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    final ImagePreviewFragment owner;

    BackClickListener(ImagePreviewFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // When PatchProxy reports a patch for this method, the patch runs instead of the body
        // below.
        if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, 18090, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false, 18090, new Class[]{View.class}, Void.TYPE);
        } else if (this.owner.previewFrom == 3) {
            this.owner.onActionClicked(this.owner.backButton.getId());
        } else {
            this.owner.finishWithResult();
        }

    }
}
