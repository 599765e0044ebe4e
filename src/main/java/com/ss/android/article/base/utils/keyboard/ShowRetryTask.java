/*
 * Second stage of show, posted 200 ms after the panel is hidden; it calls postWeightReset, which
 * restores the container weight 200 ms later, about 400 ms after show.
 */
package com.ss.android.article.base.utils.keyboard;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ShowRetryTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    final EmojiKeyboardWrapper owner;

    ShowRetryTask(EmojiKeyboardWrapper owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 12173, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 12173, new Class[0], Void.TYPE);
        } else {
            owner.postWeightReset();
        }
    }
}
