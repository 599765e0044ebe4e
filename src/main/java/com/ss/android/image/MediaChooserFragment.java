/*
 * Handles the result of a permission request for the MediaChooser it was built with. When
 * permission is granted, it prepares that chooser's downloader and then logs a "download" event
 * through the same downloader.
 */
package com.ss.android.image;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.app.permission.PermissionCallback;

public class MediaChooserFragment extends PermissionCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    final MediaChooser owner; // outer instance

    MediaChooserFragment(MediaChooser owner) {
        this.owner = owner;
    }

    @Override
    public void onGranted() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17693, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17693, new Class[0], Void.TYPE);
            return;
        }
        this.owner.downloader.prepare();
        this.owner.downloader.logEvent("download");
    }

    /**
     * A denial is ignored: nothing is prepared or logged, so the chooser gets no signal from this
     * callback.
     */
    @Override
    public void onDenied(String str) {
    }
}
