/*
 * Operations the profile presenter and its callbacks call on the screen: showing a role, messages
 * and loading state, and closing or leaving the page.
 */
package com.ss.android.game.account.ui.profile;

import android.net.Uri;

import com.bytedance.frameworks.base.mvp.PresenterView;

public interface ProfileView extends PresenterView {
    void showAvatar(Uri localUri, String uriStr);

    void showToast(String errMsg);

    boolean isActive();

    void finishPage();

    void openGame();

    void showLoading();

    void hideLoading();
}
