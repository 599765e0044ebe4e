/*
 * Receives the user's choice of report, block or profile from the options dialog.
 */
package com.ss.android.im.chat.more;

public interface MoreOptionCallBack {
    public void onReport();
    public void onUserBlock();
    public void onPersonalHomePage();
}
