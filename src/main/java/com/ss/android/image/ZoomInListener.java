/*
 * Each time the touch image view reports a zoom-in, logs a "zoom_in" event through the outer
 * object reached from the ZoomHandler this listener was built with.
 */
package com.ss.android.image;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.imagezoom.ImageViewTouch;

public class ZoomInListener implements ImageViewTouch.OnZoomInListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final ImagePicker.ZoomHandler owner; // outer instance

    ZoomInListener(ImagePicker.ZoomHandler outer) {
        this.owner = outer;
    }

    @Override
    public void onZoomIn() {
        // A loaded patch for this method replaces the logging.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17708, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17708, new Class[0], Void.TYPE);
            return;
        }
        this.owner.outer.logEvent("zoom_in");
    }
}
