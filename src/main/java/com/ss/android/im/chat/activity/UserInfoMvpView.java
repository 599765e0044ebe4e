/*
 * View calls that deliver user data: bind a full UserInfoModel or only a friend's name, start the
 * Mine activity with an Intent, and set both avatar URIs.
 */
package com.ss.android.im.chat.activity;

import android.content.Intent;
import android.net.Uri;

import com.bytedance.frameworks.base.mvp.PresenterView;
import com.ss.android.account.model.UserInfoModel;

public interface UserInfoMvpView extends PresenterView {

    void bindUserInfoModel(UserInfoModel userInfoModel);

    void bindUserInfoModel(String friendName);

    void startMineActivity(Intent intent);

    void setMyAvatarUri(Uri myAvatarUri);

    void setFriendAvatarUri(Uri friendAvatarUri);
}
