/*
 * Handles a click on an image cell of MediaGridAdapter2 by reporting the cell's position to the
 * adapter's listener.
 */
package com.ss.android.mediachooser;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ImageClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final MediaGridAdapter2.ImageViewHolder holder;
    final int position;

    ImageClickListener(MediaGridAdapter2.ImageViewHolder holder, int position) {
        this.holder = holder;
        // The position is fixed when the listener is built. If the holder is rebound to another
        // item, a new listener is needed, or clicks will report the old position.
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 17791, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 17791, new Class[]{View.class}, Void.TYPE);
            return;
        }
        this.holder.adapter.listener.onPositionClicked(this.position);
    }
}
