package com.ss.android.newmedia;

/**
 * How the first-launch welcome is confirmed: a full-screen page, a themed dialog, or no welcome
 * at all (then it counts as already shown).
 */
public enum ConfirmWelcomeType {
    FULL_SCREEN_WELCOME,
    DIALOG_WELCOME,
    NO_WELCOME
}
