/*
 * Builds the app settings object: most flags go to the BaseAppSettings constructor, while eight
 * are also copied into static fields so other code can read them without an instance. The
 * network-confirm and action-dialog flags are then pushed into AppContext, BaseActionDialog and
 * MineDependManager, so building an instance has effects beyond itself.
 */
package com.ss.android.article.base.app;

import com.bytedance.common.plugin.interfaces.pushmanager.app.ShutPushType;
import com.ss.android.article.base.ui.BaseActionDialog;
import com.ss.android.article.common.module.MineDependManager;
import com.ss.android.newmedia.BaseAppSettings;
import com.ss.android.newmedia.ConfirmWelcomeType;

public class AppSettings extends BaseAppSettings {
    /**
     * These statics stay false until an AppSettings is built; each new instance overwrites all
     * eight, so the most recently constructed one decides them.
     */
    public static boolean confirmNetworkEnabled = false;
    public static boolean welcomeDialogShown = false;
    public static boolean actionDialogShown = false;
    public static boolean pushEnabled = false;
    public static boolean shortcutEnabled = false;
    public static boolean notificationEnabled = false;
    public static boolean backgroundPushEnabled = false;
    public static boolean locationEnabled = false;

    public AppSettings(boolean splashEnabled, boolean confirmNetwork, boolean feedbackEnabled, boolean welcomeDialog,
            boolean actionDialog, boolean updateEnabled, ConfirmWelcomeType confirmWelcomeType,
            boolean welcomeEnabled, ShutPushType shutPushType, boolean pushDialogEnabled, boolean shareEnabled,
            boolean favoriteEnabled, boolean commentEnabled, boolean searchEnabled, boolean videoEnabled,
            boolean loginEnabled, boolean push, boolean offlineEnabled, boolean nightModeEnabled, boolean shortcut,
            boolean notification, boolean backgroundPush, boolean location, boolean adEnabled,
            boolean debugEnabled, boolean downloadEnabled, boolean reportEnabled, boolean statsEnabled) {
        // The super call takes the flags in a different order from this constructor
        // (feedbackEnabled after pushDialogEnabled, then updateEnabled), so any change to either
        // list must be checked against the parent signature; confirmNetwork, welcomeDialog,
        // actionDialog, push, shortcut and location reach only the statics, while notification and
        // backgroundPush go to both.
        super(splashEnabled, confirmWelcomeType, welcomeEnabled, shutPushType, pushDialogEnabled, feedbackEnabled,
                updateEnabled, shareEnabled, favoriteEnabled, commentEnabled, searchEnabled, videoEnabled,
                loginEnabled, offlineEnabled, nightModeEnabled, debugEnabled, notification, backgroundPush,
                adEnabled, downloadEnabled, reportEnabled, statsEnabled);
        confirmNetworkEnabled = confirmNetwork;
        welcomeDialogShown = welcomeDialog;
        actionDialogShown = actionDialog;
        pushEnabled = push;
        shortcutEnabled = shortcut;
        notificationEnabled = notification;
        backgroundPushEnabled = backgroundPush;
        locationEnabled = location;
        // These calls run after the statics are assigned, so AppContext, the action dialog and
        // MineDependManager see the same values the statics hold.
        AppContext.setConfirmNetwork(confirmNetworkEnabled);
        BaseActionDialog.setShowActionDialog(actionDialogShown);
        MineDependManager.getInstance().onStateChanged(confirmNetworkEnabled);
    }
}
