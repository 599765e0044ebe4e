/*
 * Extends PresenterContext with the message used when reporting.
 */
package com.ss.android.im.chat.presenter;

public interface TopBarContext extends PresenterContext {
    public String getReportMessage();
}
