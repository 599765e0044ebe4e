/*
 * Counts game plays for logged-out users in SettingsStore and decides when a sign-in bubble should
 * appear. incrementCount raises the stored count. shouldShowBubble returns true once the count
 * reaches five and then resets it to zero. consumeShowFlag returns true only while a stored flag,
 * which defaults to true, is unset, and its first success writes the flag false. Logged-in users
 * get false from both checks.
 */
package com.ss.android.smallgame.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.game.account.model.GameAccountManager;
import com.ss.android.prefs.SettingsStore;

public class BubbleManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final String countKey = "bubble_game_count";
    private final String showKey = "bubble_game_show";

    public void incrementCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 21510, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 21510, new Class[0], Void.TYPE);
        } else if (!GameAccountManager.getInstance().isLoggedIn()) {
            // A missing count reads as 0, so the first play stores 1.
            int count = SettingsStore.getInstance().getInt(countKey, 0) + 1;
            SettingsStore.getInstance().putInt(countKey, count);
        }
    }

    public boolean shouldShowBubble() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 21511, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 21511, new Class[0], Boolean.TYPE)).booleanValue();
        } else if (GameAccountManager.getInstance().isLoggedIn() || SettingsStore.getInstance().getInt(countKey, 0) < 5) {
            return false;
        } else {
            SettingsStore.getInstance().putInt(countKey, 0);
            return true;
        }
    }

    public boolean consumeShowFlag() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 21512, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 21512, new Class[0], Boolean.TYPE)).booleanValue();
        } else if (GameAccountManager.getInstance().isLoggedIn() || !SettingsStore.getInstance().getBoolean(showKey, true)) {
            return false;
        } else {
            SettingsStore.getInstance().putBoolean(showKey, false);
            return true;
        }
    }

    public void resetCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 21513, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 21513, new Class[0], Void.TYPE);
        } else {
            // Clears the count whatever the login state, unlike the other methods.
            SettingsStore.getInstance().putInt(countKey, 0);
        }
    }
}
