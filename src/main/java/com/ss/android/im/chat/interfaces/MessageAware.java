/*
 * Presenter view callbacks for the chat page: the pull loading state, sent-message ids and the
 * draft text.
 */
package com.ss.android.im.chat.interfaces;

import com.bytedance.frameworks.base.mvp.PresenterView;

public interface MessageAware extends PresenterView {

    /**
     * 控制出现页面处于 Loading 的状态
     */
    void enablePullState(boolean enable);

    void onMessageSent(int id);

    void setDraft(String draft);
}
