package com.ss.android.newmedia.activity.browser;

/**
 * An in-app browser page as its users see it.
 */
public interface BrowserDelegate {
    void loadUrl(String url);

    /** Goes back in the page's history; false when there is nothing to go back to. */
    boolean handleBackPressed();
}
