/*
 * Finds the content TextView for a SysChatMsgTaskFinishVH and stores it in the holder's field.
 * unbind clears it, and a second unbind throws because the first one nulls target.
 */
package com.ss.android.im.chat.vh;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.im.R;

public class SysChatMsgTaskFinishVH_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private SysChatMsgTaskFinishVH target;

    @UiThread
    public SysChatMsgTaskFinishVH_ViewBinding(SysChatMsgTaskFinishVH target, View source) {
        this.target = target;
        target.mTextContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mTextContent'", TextView.class);
    }

    /**
     * Nulls the holder's text field. target is cleared first, so calling this twice raises
     * IllegalStateException.
     */
    @Override
    @CallSuper
    public void unbind() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16881, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16881, new Class[0], Void.TYPE);
            return;
        }
        SysChatMsgTaskFinishVH target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mTextContent = null;
            return;
        }
    }
}
