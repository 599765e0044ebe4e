package com.ss.android.im.chat.presenter;

/**
 * Presenter context of the anonymous chat: the chat peer, and whether the signed-in user created
 * the anonymous conversation (so the other side is the anonymous one).
 */
public interface AnonyPresenterContext extends PresenterContext {
    boolean selfAnony();
}
