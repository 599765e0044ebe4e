/*
 * Supplies the chat partner's uid, GameUser and source to presenters.
 */
package com.ss.android.im.chat.presenter;

import com.ss.android.game.account.model.entity.GameUser;

public interface PresenterContext {
    public String getChatToUid();
    public GameUser getChatToGameUser();
    public String getFrom();
}
