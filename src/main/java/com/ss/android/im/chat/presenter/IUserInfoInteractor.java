/*
 * Contract for opening a given user's personal home page.
 */
package com.ss.android.im.chat.presenter;

import com.ss.android.game.account.model.entity.GameUser;

public interface IUserInfoInteractor {
    public void goToPersonalHomePage(GameUser user);
}
