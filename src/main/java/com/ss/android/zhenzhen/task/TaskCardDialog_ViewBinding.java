/*
 * Connects TaskCardDialog to its inflated view. The constructor finds the card layout by id and
 * stores it in the dialog's field. unbind clears that field and drops the binding's own reference
 * to the dialog.
 */
package com.ss.android.zhenzhen.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.im.R;

public class TaskCardDialog_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect patchRedirect;
    private TaskCardDialog target;

    @UiThread
    public TaskCardDialog_ViewBinding(TaskCardDialog taskCardDialog, View view) {
        this.target = taskCardDialog;
        // Throws if the view has no child with this id or if that child is not a TaskCardLayout.
        taskCardDialog.mTaskCardLayout = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.task_card_layout, "field 'mTaskCardLayout'", TaskCardLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 22751, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 22751, new Class[0], Void.TYPE);
            return;
        }
        TaskCardDialog taskCardDialog = this.target;
        // On a second unbind the target is already null, so the call fails.
        if (taskCardDialog == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        taskCardDialog.mTaskCardLayout = null;
    }
}
