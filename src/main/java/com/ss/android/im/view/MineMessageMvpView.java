/*
 * Declares what a presenter can tell a session list screen to do: replace its SessionChatData
 * list, refresh all sessions, or update, delete or recount unread for one item by position.
 */
package com.ss.android.im.view;

import com.bytedance.frameworks.base.mvp.PresenterView;
import com.ss.android.im.model.SessionChatData;

import java.util.List;

public interface MineMessageMvpView extends PresenterView {
    void clearItemOnClick();

    void deleteItem(int position);

    void refreshAllSession();

    void setLastChatMessageList(List<SessionChatData> list);

    void updateItem(int position);

    void updateUnReadItemCount(int position);
}
