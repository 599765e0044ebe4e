/*
 * Shows a task card inside a dialog. onCreate inflates the card layout, binds its view field,
 * hands it the task id and message callback, and then makes the window transparent and able to
 * take focus. onDetachedFromWindow resets the card. In both overrides, a patch installed in
 * patchRedirect can handle the call in place of the body.
 */
package com.ss.android.zhenzhen.task;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.im.R;
import com.ss.android.im.chat.view.MessageItemCallback;

public class TaskCardDialog extends android.support.v7.app.AppCompatDialog {
    public static ChangeQuickRedirect patchRedirect;
    @BindView(R.id.task_card_layout)
    TaskCardLayout mTaskCardLayout;
    private MessageItemCallback callback;
    private TaskCallback taskCallback;
    private long taskId;

    /**
     * messageItemCallback must not be null, because its task callback is read here straight away.
     */
    public TaskCardDialog(Context context, long taskId, MessageItemCallback messageItemCallback) {
        super(context);
        this.taskId = taskId;
        this.callback = messageItemCallback;
        this.taskCallback = this.callback.getTaskCallback();
    }

    @Override
    public void onCreate(Bundle bundle) {
        // When patchRedirect supports this call, the patch runs instead of the body and the method
        // returns early.
        if (PatchProxy.isSupport(new Object[]{bundle}, this, patchRedirect, false, 22749, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, patchRedirect, false, 22749, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.dialog_task_card, null);
        // Binding fills mTaskCardLayout before any line below uses it.
        ButterKnife.bind(this, inflate);
        super.onCreate(bundle);
        setContentView(inflate);
        // setup runs before bindPresenter, so the presenter is bound to a card that already holds
        // the task id and callback.
        this.mTaskCardLayout.setup(this.taskId, null, this.callback);
        this.mTaskCardLayout.bindPresenter();
        if (getWindow() != null) {
            // Color 0 is fully transparent, so only the card's own drawing shows.
            getWindow().setBackgroundDrawable(new ColorDrawable(0));
            // Clear FLAG_NOT_FOCUSABLE | FLAG_ALT_FOCUSABLE_IM so the dialog can take input focus
            getWindow().clearFlags(131080);
            getWindow().setSoftInputMode(0);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 22750, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 22750, new Class[0], Void.TYPE);
            return;
        }
        super.onDetachedFromWindow();
        // The binding's unbind sets this field to null, so this check skips reset in that case.
        if (this.mTaskCardLayout != null) {
            this.mTaskCardLayout.reset();
        }
    }
}
