/*
 * A stateless click listener whose onClick forwards to TaskRewardDialog.onContentClicked, an empty
 * method, so the dialog's content view handles taps by doing nothing.
 */
package com.ss.android.smallgame.dialog.task;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class NoOpClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * One shared instance is enough because the listener keeps no state.
     */
    static final View.OnClickListener noOpListener = new NoOpClickListener();

    private NoOpClickListener() {
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, 20592, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, 20592, new Class[]{View.class}, Void.TYPE);
        } else {
            TaskRewardDialog.onContentClicked(view);
        }
    }
}
