/*
 * Finds the caption TextView and the TaskCardLayout for a SysChatMsgTaskRaiseVH and stores them in
 * the holder's fields. Utils throws if either id is missing or has the wrong class. unbind nulls
 * both fields and can run only once per binding.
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
import com.ss.android.zhenzhen.task.TaskCardLayout;

public class SysChatMsgTaskRaiseVH_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private SysChatMsgTaskRaiseVH target;

    @UiThread
    public SysChatMsgTaskRaiseVH_ViewBinding(SysChatMsgTaskRaiseVH target, View source) {
        this.target = target;
        target.mRaiseTaskText = Utils.findRequiredViewAsType(source, R.id.text_raise_task, "field 'mRaiseTaskText'", TextView.class);
        target.mTaskCardLayout = Utils.findRequiredViewAsType(source, R.id.task_card_layout, "field 'mTaskCardLayout'", TaskCardLayout.class);
    }

    /**
     * target is cleared before the fields, so a repeated call hits the IllegalStateException
     * instead of touching the holder again.
     */
    @Override
    @CallSuper
    public void unbind() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16888, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16888, new Class[0], Void.TYPE);
            return;
        }
        SysChatMsgTaskRaiseVH target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // After this the holder's two view fields are null, so holder code that uses them
            // after unbinding would fail.
            this.target = null;
            target.mRaiseTaskText = null;
            target.mTaskCardLayout = null;
            return;
        }
    }
}
