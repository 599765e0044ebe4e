/*
 * Holds two member-less annotation types that mark login dialog scene and show values; with SOURCE
 * retention they exist only at compile time.
 */
package com.ss.android.article.base.app.account;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class LoginDialogStrategyConfig {

    @Retention(RetentionPolicy.SOURCE)
    public static @interface LOGIN_DIALOG_SCENE {
    }

    @Retention(RetentionPolicy.SOURCE)
    public static @interface LOGIN_DIALOG_SHOW {
    }

}
