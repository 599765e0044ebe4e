package com.ss.android.article.lite;

import com.ss.android.newmedia.ConfirmWelcomeType;
import com.ss.android.newmedia.activity.AbsSplashActivity;

/**
 * This app's choices for the shared newmedia base: the first-launch welcome is the full-screen
 * page, without the agree check box.
 */
final class ArticleCustomConfig {
    private static volatile boolean inited = false;

    private ArticleCustomConfig() {
    }

    static synchronized void init() {
        if (inited) {
            return;
        }
        AbsSplashActivity.setWelcomeConfig(ConfirmWelcomeType.FULL_SCREEN_WELCOME, false);
        inited = true;
    }
}
