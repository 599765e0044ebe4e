/*
 * Contract for the chat message list view: it exposes the data-set updater for ChatMsg items,
 * takes a pull-refresh state, and accepts item, input-focus and load-more callbacks, besides the
 * inherited avatar and theme setters.
 */
package com.ss.android.im.chat.list;

import com.ss.android.im.chat.adapter.DataSetUpdater;
import com.ss.android.im.chat.interfaces.AvatarAware;
import com.ss.android.im.chat.interfaces.ThemeAware;
import com.ss.android.im.chat.model.ChatMsg;
import com.ss.android.im.chat.view.MessageItemCallback;

public interface IChatMessageListView extends AvatarAware, ThemeAware {

    /**
     * The pull-refresh states that setPullState takes.
     */
    int STATE_NORMAL = 0;
    int STATE_REFRESHING = 1;
    int STATE_DISABLE = 2;

    /**
     * 获取数据源的管理者
     */
    DataSetUpdater<ChatMsg> getDataUpdater();

    /**
     * 设置 下拉刷新 的状态
     */
    void setPullState(int state);

    void setCallbacks(MessageItemCallback callback);

    void setInputViewFocusCallback(ChatMessageListView.InputViewFocusCallback callback);

    void setLoadMoreListener(ChatMessageListView.LoadMoreListener listener);
}
