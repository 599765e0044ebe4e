/*
 * The view contract EditInfoFragment implements for its presenter: progress dialog, avatar, toast
 * and user-info callbacks.
 */
package com.ss.android.game.account.ui.binding;

import android.net.Uri;

import com.bytedance.frameworks.base.mvp.PresenterView;
import com.ss.android.game.account.model.entity.GameUser;

public interface EditInfoView extends PresenterView {
    void hideProgress();

    void showAvatar(Uri uri, String avatarUrl);

    void showProgress();

    void showToast(int resId);

    void showUserInfo(GameUser gameUser);
}
