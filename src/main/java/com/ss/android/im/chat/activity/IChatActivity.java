/*
 * Merges the game-download, top-bar, user-info, avatar, message and theme view contracts into one
 * chat-screen view, adding isViewValid and breakInit while redeclaring finish and
 * bindUserInfoModel from the inherited interfaces.
 */
package com.ss.android.im.chat.activity;

import com.bytedance.frameworks.base.mvp.PresenterView;
import com.ss.android.account.model.UserInfoModel;
import com.ss.android.im.chat.interfaces.AvatarAware;
import com.ss.android.im.chat.interfaces.MessageAware;
import com.ss.android.im.chat.interfaces.ThemeAware;

public interface IChatActivity extends PresenterView, GameDownloadMvpView, TopBarMvpView, UserInfoMvpView, AvatarAware, MessageAware, ThemeAware {

    boolean isViewValid();

    void breakInit();

    @Override
    void finish();

    @Override
    void bindUserInfoModel(UserInfoModel userInfo);

}
