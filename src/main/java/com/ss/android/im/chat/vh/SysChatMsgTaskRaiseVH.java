/*
 * Shows a system message that a user raised a task. bind sets up a TaskCardLayout for the task,
 * records the sender uid and fills a caption with the sender's name. It also shakes the card when
 * a finished-task tap has just jumped to this task. The two static fields are shared with
 * SysChatMsgTaskFinishVH: that class writes a task id and deadline, and bind here reads them and
 * clears the id after one match. unbind resets the card layout so a recycled holder starts clean.
 */
package com.ss.android.im.chat.vh;

import com.ss.android.im.R;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.account.model.UserModel;
import com.ss.android.account.utils.AnimUtils;
import com.ss.android.im.LettersIndexer;
import com.ss.android.im.chat.model.SysChatMsgTaskRaise;
import com.ss.android.user.profile.UserProfileStore;
import com.ss.android.zhenzhen.task.TaskCardLayout;

public class SysChatMsgTaskRaiseVH extends ChatMsgVH<SysChatMsgTaskRaise> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Time limit in System.currentTimeMillis() units. It starts at 0, which is already past, so no
     * shake can happen until a finished-task click sets it.
     */
    public static long sPendingShakeDeadline = 0;
    /**
     * Task id awaiting a shake. It is reset to 0 after a match or a failed jump.
     */
    public static long sPendingShakeTaskId = 0;
    @BindView(R.id.text_raise_task)
    TextView mRaiseTaskText;
    @BindView(R.id.task_card_layout)
    TaskCardLayout mTaskCardLayout;
    /**
     * Sender uid of the bound message; 0 makes the caption a single space.
     */
    long fromUid = 0;

    public SysChatMsgTaskRaiseVH(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        refreshTheme();
    }

    @Override
    public void bind(SysChatMsgTaskRaise data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 16882, new Class[]{SysChatMsgTaskRaise.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, 16882, new Class[]{SysChatMsgTaskRaise.class}, Void.TYPE);
            return;
        }
        super.bind(data);
        if (!(this.mMessageItemCallback == null || this.mMessageItemCallback.getTaskCallback() == null)) {
            this.mMessageItemCallback.getTaskCallback();
        }
        // When mData is null, the card is set up with task id 0 and a null task, and the shake
        // check below is skipped.
        this.mTaskCardLayout.setup(data.mData == null ? 0 : data.mData.task_id, data.mData == null ? null : data.mData.task, this.mMessageItemCallback);
        // fromUid must be set before updateUI, because the caption lookup reads it.
        this.fromUid = data.mUid;
        updateUI();
        // Shake the card when a finished-task click has just jumped to this task
        if (data.mData != null && sPendingShakeTaskId == data.mData.task_id && System.currentTimeMillis() <= sPendingShakeDeadline) {
            // Clearing the id first means later rebinds of the same task, for example when
            // scrolling back, do not shake again.
            sPendingShakeTaskId = 0;
            // The shake starts 50 ms later. The parent check skips it if the item was detached in
            // the meantime, and any exception from the animator is ignored.
            this.itemView.postDelayed(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16887, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16887, new Class[0], Void.TYPE);
                    } else if (SysChatMsgTaskRaiseVH.this.itemView.getParent() != null) {
                        try {
                            AnimUtils.createShakeAnimator(SysChatMsgTaskRaiseVH.this.mTaskCardLayout).start();
                        } catch (Exception e) {
                        }
                    }
                }
            }, 50);
        }
    }

    /**
     * Binds the card's presenter, then refreshes the caption; it depends on setup and fromUid
     * having been set by bind.
     */
    private void updateUI() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16883, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16883, new Class[0], Void.TYPE);
            return;
        }
        this.mTaskCardLayout.bindPresenter();
        updateTaskRaiseTv();
    }

    private void updateTaskRaiseTv() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16884, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16884, new Class[0], Void.TYPE);
        } else if (this.fromUid != 0) {
            // The name comes from UserProfileStore first, then LettersIndexer. With neither, the
            // caption is a single space.
            if (UserProfileStore.getInstance().getProfile(this.fromUid) != null) {
                // A profile found in UserProfileStore is used even if LettersIndexer also knows
                // this uid.
                this.mRaiseTaskText.setText(UserProfileStore.getInstance().getProfile(this.fromUid).get().name + "发起了小任务");
                return;
            }
            UserModel model = LettersIndexer.inst(getContext()).query(this.fromUid);
            if (model != null) {
                this.mRaiseTaskText.setText(model.getUserName() + "发起了小任务");
            } else {
                this.mRaiseTaskText.setText(" ");
            }
        } else {
            this.mRaiseTaskText.setText(" ");
        }
    }

    /**
     * Calls super.unbind first, then resets the card layout so its state does not carry over to
     * the next message this holder shows.
     */
    @Override
    public void unbind() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16885, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16885, new Class[0], Void.TYPE);
            return;
        }
        super.unbind();
        this.mTaskCardLayout.reset();
    }

    /**
     * Adds nothing besides the patch check before delegating to super.refreshTheme.
     */
    @Override
    public void refreshTheme() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16886, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16886, new Class[0], Void.TYPE);
            return;
        }
        super.refreshTheme();
    }
}
