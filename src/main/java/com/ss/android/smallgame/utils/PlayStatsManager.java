/*
 * Decides when to prompt a logged-out player to sign in, using counters kept in SettingsStore.
 * onGamePlayed and onGameWin increment play and win counts and show the login dialog when a count
 * reaches its threshold, if no prompt was shown in the last three days. recordActivityStart and
 * recordActivityStop sum foreground time per activity class and prompt once the total passes 30
 * hours, unless the game activity is current or a prompt is recent. Every prompt calls
 * resetCounters, which zeros the counters and duration and stamps the show time. Each public
 * method does nothing for a logged-in account.
 */
package com.ss.android.smallgame.utils;

import android.app.Activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.game.account.model.GameAccountManager;
import com.ss.android.prefs.SettingsStore;
import com.ss.android.smallgame.R;
import com.ss.android.smallgame.dialog.GameLoginDialog;

public class PlayStatsManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final String playCountKey = "play_count";
    private final String lastShowKey = "last_show";
    private final String winCountKey = "win_count";
    public final String currentActivityKey = "current_activity";
    public final String durationKey = "duration";
    public final String createTimeKey = "create_time";
    private final int playCountThreshold = 20;
    private final int winCountThreshold = 5;
    /**
     * 259200000 ms is three days, the minimum gap between two prompts.
     */
    private final long showIntervalMs = 259200000;
    /**
     * 108000000 ms is 30 hours of summed foreground time.
     */
    private final long durationThresholdMs = 108000000;
    private BubbleManager bubbleManager = new BubbleManager();

    public void onGamePlayed(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, false, 21514, new Class[]{Activity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, false, 21514, new Class[]{Activity.class}, Void.TYPE);
        } else if (!GameAccountManager.getInstance().isLoggedIn()) {
            // The bubble count rises on every logged-out play, independent of the prompt logic
            // below.
            bubbleManager.incrementCount();
            SettingsStore settings = SettingsStore.getInstance();
            int count = settings.getInt(playCountKey, 0);
            long lastShow = settings.getLong(lastShowKey, 0);

            // Example: a stored count of 19 gives 20, which meets the threshold. If the last
            // prompt is over three days old (a never-stored lastShow is 0), the dialog shows and
            // all counts reset to 0. Otherwise 20 is stored and the next play tries again at 21.
            if (count + 1 >= playCountThreshold) {
                if (System.currentTimeMillis() - lastShow < showIntervalMs) {
                    settings.edit(null).putInt(playCountKey, count + 1).apply();
                } else {
                    GameLoginDialog.showLoginDialog(activity, activity.getString(R.string.login_auto_title2), "auto", "game", "");
                    resetCounters(activity);
                }
            } else {
                settings.edit(null).putInt(playCountKey, count + 1).apply();
            }
        }
    }

    public void onGameWin(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, false, 21515, new Class[]{Activity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, false, 21515, new Class[]{Activity.class}, Void.TYPE);
        } else if (!GameAccountManager.getInstance().isLoggedIn()) {
            SettingsStore settings = SettingsStore.getInstance();
            int count = settings.getInt(winCountKey, 0);
            long lastShow = settings.getLong(lastShowKey, 0);

            // Same rule for wins: the fifth logged-out win is the first that can trigger a prompt.
            if (count + 1 >= winCountThreshold) {
                if (System.currentTimeMillis() - lastShow < showIntervalMs) {
                    settings.edit(null).putInt(winCountKey, count + 1).apply();
                } else {
                    GameLoginDialog.showLoginDialog(activity, activity.getString(R.string.login_auto_title2), "auto", "wins", "");
                    resetCounters(activity);
                }
            } else {
                settings.edit(null).putInt(winCountKey, count + 1).apply();
            }
        }
    }

    public void recordActivityStart(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, false, 21516, new Class[]{Activity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, false, 21516, new Class[]{Activity.class}, Void.TYPE);
            return;
        } else if (GameAccountManager.getInstance().isLoggedIn()) {
            return;
        }
        SettingsStore settings = SettingsStore.getInstance();
        // The key is the prefix plus the activity's simple class name, so each class keeps one
        // start time, which recordActivityStop reads back.
        settings.putLong(createTimeKey + activity.getClass().getSimpleName(), System.currentTimeMillis());

        // The check runs on start, so only time added by earlier stops counts, not the activity
        // now starting.
        if (settings.getLong(durationKey, 0) > durationThresholdMs) {
            // isGameActivityCurrent reads the name stored at the most recent activity creation,
            // which need not be the activity being started.
            if (!isGameActivityCurrent() && !isRecentlyShown()) {
                GameLoginDialog.showLoginDialog(activity, activity.getString(R.string.login_auto_title), "auto", "cumulative_time", "");
                resetCounters(activity);
            }
        }
    }

    public void recordActivityStop(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, false, 21517, new Class[]{Activity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, false, 21517, new Class[]{Activity.class}, Void.TYPE);
            return;
        } else if (GameAccountManager.getInstance().isLoggedIn()) {
            return;
        }
        SettingsStore settings = SettingsStore.getInstance();
        // With no stored start time the default is now, adding about zero. Example: start at 1000,
        // stop at 61000 and a stored 0 give a total of 60000 ms.
        long createTime = settings.getLong(createTimeKey + activity.getClass().getSimpleName(), System.currentTimeMillis());
        long duration = settings.getLong(durationKey, 0);
        settings.putLong(durationKey, System.currentTimeMillis() - createTime + duration);
    }

    private boolean isGameActivityCurrent() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 21518, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 21518, new Class[0], Boolean.TYPE)).booleanValue();
        }
        String currentActivity = SettingsStore.getInstance().getString(currentActivityKey, "");
        return currentActivity.equals("com.ss.android.smallgame.game.SGGameActivity");
    }

    private boolean isRecentlyShown() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 21519, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 21519, new Class[0], Boolean.TYPE)).booleanValue();
        }
        // A show time that was never stored reads as 0, so that case counts as not recent.
        long lastShow = SettingsStore.getInstance().getLong(lastShowKey, 0);
        return System.currentTimeMillis() - lastShow < showIntervalMs;
    }

    private void resetCounters(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, false, 21520, new Class[]{Activity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, false, 21520, new Class[]{Activity.class}, Void.TYPE);
            return;
        }
        SettingsStore settings = SettingsStore.getInstance();
        settings.edit(null).putInt(playCountKey, 0).apply();
        settings.edit(null).putInt(winCountKey, 0).apply();
        settings.edit(null).putLong(lastShowKey, System.currentTimeMillis()).apply();
        settings.putLong(durationKey, 0);
        // Restamping this activity's start time makes its next stop add only the time after the
        // prompt, on top of the zeroed duration.
        settings.putLong(createTimeKey + activity.getClass().getSimpleName(), System.currentTimeMillis());
    }

    public void setCurrentActivity(String activityName) {
        if (PatchProxy.isSupport(new Object[]{activityName}, this, changeQuickRedirect, false, 21521, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activityName}, this, changeQuickRedirect, false, 21521, new Class[]{String.class}, Void.TYPE);
        } else if (!GameAccountManager.getInstance().isLoggedIn()) {
            SettingsStore.getInstance().putString(currentActivityKey, activityName);
        }
    }
}
