package com.ss.android.article.base.app;

import android.content.Context;
import android.content.Intent;

/**
 * The app's answers to the article base: a user's profile is the small-game homepage of that
 * user.
 */
public class AppDepend {
    static final String PROFILE_ACTIVITY = "com.ss.android.smallgame.mine.view.SGMineActivity";
    private static final AppDepend instance = new AppDepend();

    public static AppDepend inst() {
        return instance;
    }

    /**
     * refer and from are unused here; source becomes the homepage's enter_from.
     */
    public Intent getProfileIntent(Context context, long uid, String refer, String from, String source) {
        Intent intent = new Intent();
        intent.setClassName(context.getPackageName(), PROFILE_ACTIVITY);
        // The homepage reads the user as GameUser JSON and where it was opened from.
        intent.putExtra("userInfo", "{\"user_id\":" + uid + "}");
        intent.putExtra("enter_from", source);
        return intent;
    }
}
