/*
 * Handles a tap by calling the host fragment's submitSelection. The listener holds nothing but the
 * fragment reference, so the fragment's own fields decide what is submitted.
 */
package com.ss.android.mediachooser.picker;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class RetryClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final ImageSearchFragment host;

    RetryClickListener(ImageSearchFragment fragment) {
        this.host = fragment;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 18041, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 18041, new Class[]{View.class}, Void.TYPE);
        } else {
            this.host.submitSelection();
        }
    }
}
