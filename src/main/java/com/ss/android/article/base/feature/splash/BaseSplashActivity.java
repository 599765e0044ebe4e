package com.ss.android.article.base.feature.splash;

import android.content.Intent;

import com.ss.android.newmedia.activity.AbsSplashActivity;

/**
 * Splash screen of the article app: the main screen is the one the subclass's main intent names,
 * and the splash ends by asking the game server which main screen to open
 * ({@link #loadSmallGame()}).
 */
public abstract class BaseSplashActivity extends AbsSplashActivity {

    /**
     * The intent of the full main screen.
     */
    public abstract Intent getMainIntent();

    /**
     * Whether this launch screen shows the splash at all.
     */
    public boolean isSplashEnabled() {
        return true;
    }

    @Override
    public Intent createMainIntent() {
        return getMainIntent();
    }

    /**
     * Chooses between the full main screen and the reduced game grid from the server's flag.
     */
    @Override
    public void startMainActivity() {
        loadSmallGame();
    }
}
