/*
 * Handles the confirm button. It logs the finish event with the fragment's extra JSON, then passes
 * the confirm id to onActionClicked, which adds the page on screen when nothing is selected.
 */
package com.ss.android.mediachooser.image;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.util.EventLogger;

public class FinishClickListener implements android.view.View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    final ImagePreviewFragment owner;

    FinishClickListener(ImagePreviewFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, 18093, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false, 18093, new Class[]{View.class}, Void.TYPE);
        } else {
            EventLogger.onEvent(this.owner.getActivity(), this.owner.eventName, "preview_photo_finish", 0L, 0L, this.owner.extraJson);
            this.owner.onActionClicked(this.owner.confirmButton.getId());
        }
    }
}
