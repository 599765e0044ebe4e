/*
 * Passes a tap on a cell's check icon to the adapter's ImageActionListener as onCheckClicked, with
 * the position captured at bind time. The listener field is read when the tap happens, so
 * setListener must run before cells are tapped.
 */
package com.ss.android.mediachooser.picker;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SelectClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final ImageAdapter owner;
    final int position;

    SelectClickListener(ImageAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 18055, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 18055, new Class[]{View.class}, Void.TYPE);
        } else {
            this.owner.listener.onCheckClicked(this.position);
        }
    }
}
