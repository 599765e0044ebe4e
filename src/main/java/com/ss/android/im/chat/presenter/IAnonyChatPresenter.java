package com.ss.android.im.chat.presenter;

import com.bytedance.frameworks.base.mvp.PresenterView;

public interface IAnonyChatPresenter<T extends PresenterView> extends IChatPresenter<T> {
    /**
     * Redeclares getChatToUid from IChatPresenter without changing its signature.
     */
    @Override
    String getChatToUid();
    boolean selfAnony();

    /**
     * Tells the chat partner that the user with this id posted something new.
     */
    void sendNewDongtaiMessage(long id);

    boolean jumpToTaskMsg(long msgId);
}
