/*
 * Click listener that clears both address inputs and their cached values on a DevelopActivity by
 * forwarding the click to its clearInputs method.
 */
package com.ss.android.smallgame.setting;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ClearClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final DevelopActivity activity;

    ClearClickListener(DevelopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // With a Robust patch loaded for this method, the patched body runs instead.
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 21389,
                new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 21389,
                    new Class[]{View.class}, Void.TYPE);
            return;
        }

        activity.clearInputs(v);
    }
}
