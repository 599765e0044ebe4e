/*
 * Sends a tap on a view through MediaChooserActivity.onBackPressed, so the tap behaves the same as
 * the system back key.
 */
package com.ss.android.mediachooser;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BackClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final MediaChooserActivity activity;

    BackClickListener(MediaChooserActivity mediaChooserActivity) {
        this.activity = mediaChooserActivity;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 17836, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 17836, new Class[]{View.class}, Void.TYPE);
            return;
        }
        // Going through onBackPressed keeps any override of back handling in the activity in
        // effect for this tap.
        this.activity.onBackPressed();
    }
}
