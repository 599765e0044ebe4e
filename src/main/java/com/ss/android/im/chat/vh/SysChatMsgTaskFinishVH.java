/*
 * Shows a system chat message saying a user finished a task. bind builds the caption from the
 * task's user name and question, and replaces the click listener on each call. A tap logs an event
 * and asks the task callback to jump to the task. Before the jump it writes the task id into
 * SysChatMsgTaskRaiseVH's static fields, and after a successful jump it sets a deadline 500 ms
 * ahead, so a matching raise card bound in time shakes. If the jump fails, a TaskCardDialog is
 * shown and the pending id is cleared.
 */
package com.ss.android.im.chat.vh;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.article.common.utils.JsonParamsBuilder;
import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.account.utils.SafeClickListener;
import com.ss.android.im.R;
import com.ss.android.im.chat.model.SysChatMsgTaskFinish;
import com.ss.android.im.model.TaskFinishObj;
import com.ss.android.zhenzhen.task.TaskCardDialog;

public class SysChatMsgTaskFinishVH extends ChatMsgVH<SysChatMsgTaskFinish> {
    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(R.id.content)
    TextView mTextContent;

    public SysChatMsgTaskFinishVH(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        refreshTheme();
    }

    @Override
    public void bind(final SysChatMsgTaskFinish data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 16878, new Class[]{SysChatMsgTaskFinish.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, 16878, new Class[]{SysChatMsgTaskFinish.class}, Void.TYPE);
            return;
        }
        super.bind(data);
        // The empty defaults remain if data.mData is null, because the try swallows the resulting
        // exception, and an empty question selects the fixed caption.
        String name = "";
        String question = "";
        try {
            name = data.mData.user_name;
            question = data.mData.question;
        } catch (Exception e) {
        }
        String name2;
        // With no question the caption omits the user name as well.
        if (TextUtils.isEmpty(question)) {
            this.mTextContent.setText("完成了小任务");
        } else {
            // Questions longer than 8 characters are cut. For example, a 10-character question
            // becomes its first 8 characters plus "…" (9 in all), while one of 8 or fewer is shown
            // whole.
            if (question.length() > 8) {
                name2 = question.substring(0, 8) + "…";
            } else {
                name2 = question;
            }
            // User text is escaped so it cannot add markup to the HTML template
            this.mTextContent.setText(Html.fromHtml(getContext().getString(R.string.task_finish, new Object[]{name == null ? null : TextUtils.htmlEncode(name), TextUtils.htmlEncode(name2)})));
        }
        // The anonymous listener captures the final data parameter, so each rebind leaves a
        // recycled holder acting on its latest message.
        this.mTextContent.setOnClickListener(new SafeClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 16880, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 16880, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                // A tap on a message without task data does nothing: no event is logged and no
                // jump is made.
                if (data == null || data.mData == null) {
                    return;
                }
                TaskFinishObj taskObj = data.mData;
                com.ss.android.common.util.EventLogger.onEvent("finish_task_click", new JsonParamsBuilder().put("task_id", Long.valueOf(taskObj.task_id)).getJson());
                Logger.log("FinishTask", "Click finished task: " + data.mData.task_id);
                if (SysChatMsgTaskFinishVH.this.mMessageItemCallback != null && SysChatMsgTaskFinishVH.this.mMessageItemCallback.getTaskCallback() != null) {
                    // Mark the task so its raise card shakes if the jump lands on it shortly
                    SysChatMsgTaskRaiseVH.sPendingShakeTaskId = data.mData.task_id;
                    // The pending id is set before the call, so it is already in place while
                    // tryJumpToTask runs.
                    if (!SysChatMsgTaskFinishVH.this.mMessageItemCallback.getTaskCallback().tryJumpToTask(data.mData.task_id)) {
                        new TaskCardDialog(SysChatMsgTaskFinishVH.this.getContext(), data.mData.task_id, SysChatMsgTaskFinishVH.this.mMessageItemCallback).show();
                        // When the jump fails, the pending id is cleared so no later raise card
                        // binding shakes for this click.
                        SysChatMsgTaskRaiseVH.sPendingShakeTaskId = 0;
                        return;
                    }
                    // Example: a click at t=1000 ms gives a deadline of 1500, so a raise card with
                    // this task id bound by 1500 shakes.
                    SysChatMsgTaskRaiseVH.sPendingShakeDeadline = System.currentTimeMillis() + 500;
                }
            }
        });
    }

    /**
     * Adds nothing besides the patch check before delegating to super.refreshTheme.
     */
    @Override
    public void refreshTheme() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16879, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16879, new Class[0], Void.TYPE);
            return;
        }
        super.refreshTheme();
    }
}
