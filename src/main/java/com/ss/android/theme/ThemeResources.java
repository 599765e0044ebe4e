package com.ss.android.theme;

/**
 * Theme (style) resources the screens are built with.
 */
public class ThemeResources {

    public static final class StyleRes {
        public static final int game_login_dialog = com.ss.android.smallgame.R.style.game_login_dialog;

        private StyleRes() {
        }
    }
}
