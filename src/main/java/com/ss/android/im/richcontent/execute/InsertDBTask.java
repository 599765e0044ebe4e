/*
 * Wraps saving a session's message list through ChatMessageStore as an ITask, whose result is the
 * Boolean that saveMessages returns.
 */
package com.ss.android.im.richcontent.execute;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.chat.client.msg.ChatMessage;
import com.ss.android.chat.sdk.db.ChatMessageStore;

import java.util.List;

/**
 * 将会话的消息写入数据库
 */

public class InsertDBTask implements ITask<Boolean> {

    public static ChangeQuickRedirect changeQuickRedirect;

    private List<ChatMessage> list;

    private String sessionId;

    public InsertDBTask(String sessionId, List<ChatMessage> list){
        this.sessionId = sessionId;
        // Only the list reference is stored, so changes made to the list before execute runs are
        // what gets saved.
        this.list = list;
    }
    @Override
    public Boolean execute() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17392, new Class[0], Boolean.class)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17392, new Class[0], Boolean.class);
        }
        // Runs on whichever thread executes the task, such as a ParallelTask pool thread when
        // queued through TaskExcutor.enqueueParallel.
        return ChatMessageStore.getInstance().saveMessages(sessionId, list);
    }
}
