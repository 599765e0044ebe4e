/*
 * View calls for the chat top bar: finish, more-options toggle, block confirmation.
 */
package com.ss.android.im.chat.activity;

import com.bytedance.frameworks.base.mvp.PresenterView;

public interface TopBarMvpView extends PresenterView {
    void finish();

    void showMoreOptionsView(boolean b);

    void showConfirmBlockView();
}
