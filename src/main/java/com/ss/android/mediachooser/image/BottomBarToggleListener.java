/*
 * Handles a tap on a pager page by toggling the preview's bars. In mode 3 only the top bar flips,
 * because the bottom bar stays hidden there.
 */
package com.ss.android.mediachooser.image;

import android.view.View;

import com.bytedance.common.utility.UIUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BottomBarToggleListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    final ImagePreviewFragment owner;

    BottomBarToggleListener(ImagePreviewFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, 18089, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false, 18089, new Class[]{View.class}, Void.TYPE);
        } else {
            // Bars are hidden only when areBarsVisible says all counted bars show. For example,
            // top shown and bottom hidden gives false, so both become VISIBLE.
            boolean visible = this.owner.areBarsVisible();
            UIUtils2.setViewVisibility(this.owner.topBar, !visible ? View.VISIBLE : View.GONE);
            if (this.owner.previewFrom != 3) {
                UIUtils2.setViewVisibility(this.owner.bottomBar, visible ? View.GONE : View.VISIBLE);
            }

        }
    }
}
