/*
 * Passes a tap on a grid cell's image to the adapter's ImageActionListener as onImageClicked, with
 * the position captured when the cell was bound. The adapter's listener is read at click time.
 */
package com.ss.android.mediachooser.picker;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ImageClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final ImageAdapter owner;
    /**
     * Fixed at bind time; a rebind of the cell installs a new instance with the new position.
     */
    final int position;

    ImageClickListener(ImageAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 18054, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 18054, new Class[]{View.class}, Void.TYPE);
        } else {
            this.owner.listener.onImageClicked(this.position);
        }
    }
}
