/*
 * Runnable that gives the tab fragment an open type built from the open type and URL, then asks it
 * to show the tab for that URL.
 */
package com.tt.miniapp;

public class ShowTabRunnable implements Runnable {
    final TTAppbrandTabUI tabUI;
    final String openType;
    final String url;

    ShowTabRunnable(TTAppbrandTabUI ui, String openType, String url) {
        this.tabUI = ui;
        this.openType = openType;
        this.url = url;
    }

    public void run() {
        this.tabUI.mTabFragment.setOpenType(new TabFragment.OpenType(openType, url));
        this.tabUI.mTabFragment.showTab(url);
    }
}
