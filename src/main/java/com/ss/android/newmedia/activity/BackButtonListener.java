/*
 * View click listener that sends a title-bar back-button tap to BaseActivity.onBackBtnClick. A
 * subclass that overrides that method changes the back behaviour for this button.
 */
package com.ss.android.newmedia.activity;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BackButtonListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    final BaseActivity activity;

    BackButtonListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // An installed patch runs in place of the call to the activity.
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 18818, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 18818, new Class[]{View.class}, Void.TYPE);
        } else {
            activity.onBackBtnClick();
        }
    }

}
