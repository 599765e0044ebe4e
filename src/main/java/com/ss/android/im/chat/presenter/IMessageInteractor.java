/*
 * Contract for chat message operations. These cover loading history before a given message id and
 * registering the updater that receives ChatMsg list changes. They also cover sending text, image
 * and game messages, resending a failed own message, saving a draft and scrolling the list to the
 * bottom.
 */
package com.ss.android.im.chat.presenter;

import com.ss.android.im.chat.adapter.DataSetUpdater;
import com.ss.android.im.chat.model.ChatMsg;
import com.ss.android.im.chat.model.MineChatMsg;
import com.ss.android.im.model.GameMessageObj;
import com.ss.android.im.richcontent.ImageMessageObj;

public interface IMessageInteractor {
    public static final String MESSAGE_LIST = "message_list";

    public void queryMessage(long lastMsgId);

    /**
     * 数据更新回调
     */
    public void setDataSetUpdater(DataSetUpdater<ChatMsg> adder);

    /**
     * 尝试滚动到列表底部
     */
    public void tryJumpToListBottom();

    /**
     * 发送游戏类型的消息
     */
    public void sendGameMessage(GameMessageObj msgObj);

    /**
     * 发送文字消息
     */
    public void sendMessage(String text);

    /**
     * 发送图片消息
     */
    public void sendImageMessage(ImageMessageObj msgObj);

    /**
     * 重新发送消息
     */
    public void resendMessage(MineChatMsg msg);

    /**
     * 保存草稿
     */
    public void saveDraft(String draft);
}
