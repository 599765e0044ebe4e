/*
 * Opens the media preview for the image paths the host fragment collects. It passes the chooser
 * config's max select count and multi-select flag, the fragment itself, its event name and its
 * extra JSON text, and starts the preview at index 0.
 */
package com.ss.android.mediachooser.picker;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.mediachooser.MediaPreviewLauncher;

public class PickImageClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final ImageSearchFragment host;

    PickImageClickListener(ImageSearchFragment fragment) {
        this.host = fragment;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 18040, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 18040, new Class[]{View.class}, Void.TYPE);
        } else {
            MediaPreviewLauncher.getInstance().showImagePreview(null, this.host.collectImagePaths(), 0, this.host.chooserConfig.getMaxImageSelectCount(), this.host, 2, this.host.eventName, 0, this.host.chooserConfig.isMultiSelect(), this.host.getExtraJsonText());
        }
    }
}
