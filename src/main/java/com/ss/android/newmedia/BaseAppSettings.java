package com.ss.android.newmedia;

import com.bytedance.common.plugin.interfaces.pushmanager.app.ShutPushType;
import com.ss.android.newmedia.activity.AbsSplashActivity;

/**
 * The app's feature switches for the newmedia base, set once by the app. They are static, so the
 * last settings built apply to the whole process; the welcome style goes to the splash screen.
 */
public class BaseAppSettings {
    protected static boolean sSplashEnabled;
    protected static ShutPushType sShutPushType = ShutPushType.NONE;
    protected static boolean sPushDialogEnabled;
    protected static boolean sFeedbackEnabled;
    protected static boolean sUpdateEnabled;
    protected static boolean sAdEnabled;
    protected static boolean sDebugEnabled;

    public BaseAppSettings(boolean splashEnabled, ConfirmWelcomeType confirmWelcomeType, boolean welcomeEnabled,
            ShutPushType shutPushType, boolean pushDialogEnabled, boolean feedbackEnabled, boolean updateEnabled,
            boolean shareEnabled, boolean favoriteEnabled, boolean commentEnabled, boolean searchEnabled,
            boolean videoEnabled, boolean loginEnabled, boolean offlineEnabled, boolean nightModeEnabled,
            boolean debugEnabled, boolean notification, boolean backgroundPush, boolean adEnabled,
            boolean downloadEnabled, boolean reportEnabled, boolean statsEnabled) {
        sSplashEnabled = splashEnabled;
        sShutPushType = shutPushType != null ? shutPushType : ShutPushType.NONE;
        sPushDialogEnabled = pushDialogEnabled;
        sFeedbackEnabled = feedbackEnabled;
        sUpdateEnabled = updateEnabled;
        sAdEnabled = adEnabled;
        sDebugEnabled = debugEnabled;
        AbsSplashActivity.setWelcomeConfig(welcomeEnabled ? confirmWelcomeType : ConfirmWelcomeType.NO_WELCOME, false);
    }
}
