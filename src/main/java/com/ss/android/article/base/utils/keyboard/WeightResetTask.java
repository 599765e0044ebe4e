/*
 * Final step of the show and toggle sequences, run 200 ms after postWeightReset posts it. It sets
 * the container's LinearLayout weight back to 1 so it again takes leftover space, while the height
 * fixed by resetPanelWeight is left as it was.
 */
package com.ss.android.article.base.utils.keyboard;

import android.widget.LinearLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class WeightResetTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    final EmojiKeyboardWrapper owner;

    WeightResetTask(EmojiKeyboardWrapper owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12172, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12172, new Class[0], Void.TYPE);
        } else {
            ((LinearLayout.LayoutParams) owner.panelContainer.getLayoutParams()).weight = 1;
        }
    }
}
