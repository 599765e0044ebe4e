/*
 * Custom chat message that passes -5 to CustomChatMsg. GsonManager parses its json into a
 * TaskRaiseObj, and the uid is kept alongside it.
 */
package com.ss.android.im.chat.model;

import com.bytedance.article.adapter.GsonManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.im.model.TaskRaiseObj;

public class SysChatMsgTaskRaise extends CustomChatMsg {
    public static ChangeQuickRedirect changeQuickRedirect;
    public TaskRaiseObj mData;
    public long mUid;

    public SysChatMsgTaskRaise(long id, long conversationId,long uid,String json,String ext) {
        super(id, conversationId, ext,-5);
        mData = GsonManager.getInstance().fromJson(json, TaskRaiseObj.class);
        mUid = uid;
    }

    /**
     * Returns true only for a parsed payload whose task_type is 0 or 1. For example, 2, -1 or a
     * null mData all give false.
     */
    public boolean isSupport() {
        if (mData == null || mData.task_type < 0 || mData.task_type >1) {
            return false;
        }
        return true;
    }

}
