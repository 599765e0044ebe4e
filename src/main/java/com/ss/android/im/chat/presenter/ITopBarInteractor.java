/*
 * Contract for the chat top bar's report, block and menu actions.
 */
package com.ss.android.im.chat.presenter;

public interface ITopBarInteractor {
    void report();

    void report(String msg);

    void addToBlackList();

    void clickMore();

    void onConfirmBlock();
}
