package com.ss.android.article.base.app;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.ss.android.article.base.app.setting.AbSettings;
import com.ss.android.common.app.ActivityTracker;
import com.ss.android.common.dialog.ThemedAlertDialog;

/**
 * The article base's app-wide settings holder: night mode, login-dialog texts, log and tab
 * configuration. Values live in the "app_setting" preferences; prepareSettings loads them.
 */
public class AppContext {
    public static final String PREFS = "app_setting";
    private static final AppContext INSTANCE = new AppContext();
    private static volatile boolean sConfirmNetwork = true;

    private volatile boolean prepared;
    private volatile boolean nightMode;
    private volatile int fontSize;
    private volatile String discoverUrl = "";
    private volatile String loginConfigText = "";
    private volatile String loginDialogTitle = "";
    private volatile String loginDialogSubtitle = "";
    private volatile String loginDialogTitleConfig = "";
    private volatile boolean loginDialogEnabled = true;
    private volatile boolean phoneLoginEnabled = true;
    private volatile boolean quickLoginEnabled;
    private volatile boolean shareExtendLogEnabled;
    private volatile int mainTabType;
    private final TabConfig tabConfig = new TabConfig();
    private final LogConfig logConfig = new LogConfig();

    /** Where the main screen opens: default category and tab. */
    public static class TabConfig {
        String defaultCategory = "__all__";
        String defaultTab = "tab_stream";

        public String getDefaultCategory() {
            return defaultCategory;
        }

        public String getDefaultTab() {
            return defaultTab;
        }
    }

    /** Which event log formats are sent (old tag/label, new v3, staging server). */
    public static class LogConfig {
        boolean appLogOld = true;
        boolean appLogNew = true;
        boolean appLogStaging;

        public boolean isAppLogOld() {
            return appLogOld;
        }

        public boolean isAppLogNew() {
            return appLogNew;
        }

        public boolean isApplogStaging() {
            return appLogStaging;
        }
    }

    public static AppContext getInstance() {
        return INSTANCE;
    }

    public static AppContext inst() {
        return INSTANCE;
    }

    public static AppContext instance() {
        return INSTANCE;
    }

    public Context getContext() {
        return com.ss.android.common.app.AppContext.getAppContext();
    }

    /** True until prepareSettings has run: the splash screen loads the settings first. */
    public static boolean shouldPrepareOnSplash() {
        return !INSTANCE.prepared;
    }

    /** Loads the stored settings from "app_setting". */
    public synchronized void prepareSettings() {
        Context ctx = getContext();
        if (ctx == null) return;
        SharedPreferences sp = ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        nightMode = sp.getBoolean("is_night_mode", false);
        fontSize = sp.getInt("font_size", 0);
        discoverUrl = sp.getString("discover_url", "");
        loginConfigText = sp.getString("login_config_text", "");
        loginDialogTitle = sp.getString("login_dialog_title", "");
        loginDialogSubtitle = sp.getString("login_dialog_subtitle", "");
        loginDialogTitleConfig = sp.getString("login_dialog_title_config", "");
        loginDialogEnabled = sp.getBoolean("login_dialog_enabled", true);
        phoneLoginEnabled = sp.getBoolean("phone_login_enabled", true);
        quickLoginEnabled = sp.getBoolean("quick_login_enabled", false);
        shareExtendLogEnabled = sp.getBoolean("share_extend_log_enabled", false);
        mainTabType = sp.getInt("main_tab_type", getDefaultMainTabType());
        tabConfig.defaultCategory = sp.getString("default_category", tabConfig.defaultCategory);
        tabConfig.defaultTab = sp.getString("default_tab", tabConfig.defaultTab);
        logConfig.appLogOld = sp.getBoolean("applog_old", true);
        logConfig.appLogNew = sp.getBoolean("applog_new", true);
        logConfig.appLogStaging = sp.getBoolean("applog_staging", false);
        prepared = true;
    }

    /** Loads the data the first screen needs (the settings, when not loaded yet). */
    public void prepareData() {
        if (!prepared) prepareSettings();
    }

    /** The shared utilities' view of the host: its context and night mode. */
    public com.ss.android.common.util.depend.IUtilDepend getUtilDepend() {
        return new com.ss.android.common.util.depend.IUtilDepend() {
            @Override
            public Context getAppContext() {
                return getContext();
            }

            @Override
            public boolean isNightMode() {
                return AppContext.this.isNightMode();
            }
        };
    }

    /** The "app_setting" preferences, or null before the app has a context. */
    private SharedPreferences prefs() {
        Context ctx = getContext();
        return ctx == null ? null : ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    // A/B test state the server settings store in "app_setting"; with none stored, the app is in
    // no experiment and reports no A/B flags.
    private boolean abFlag(String key) {
        SharedPreferences sp = prefs();
        return sp != null && sp.getBoolean(key, false);
    }

    public boolean isAbReportEnabled() {
        return abFlag("ab_report_enabled");
    }

    /** The A/B group (1 = in the test group); with {@code refresh} the stored value is read again. */
    public int getAbGroup(boolean refresh) {
        SharedPreferences sp = prefs();
        return sp == null ? 0 : sp.getInt("ab_group", 0);
    }

    public boolean isAbOptionC1() {
        return abFlag("ab_option_c1");
    }

    public boolean isAbOptionC3() {
        return abFlag("ab_option_c3");
    }

    public boolean isAbOptionC3Disabled() {
        return abFlag("ab_option_c3_disabled");
    }

    public boolean isAbOptionE() {
        return abFlag("ab_option_e");
    }

    public boolean isAbOptionF() {
        return abFlag("ab_option_f");
    }

    public boolean isAbOptionG() {
        return abFlag("ab_option_g");
    }

    public long getAbVersion() {
        SharedPreferences sp = prefs();
        return sp == null ? 0L : sp.getLong("ab_version", 0L);
    }

    public boolean isNightMode() {
        return nightMode;
    }

    public void setNightMode(boolean night) {
        nightMode = night;
        SharedPreferences sp = prefs();
        if (sp != null) sp.edit().putBoolean("is_night_mode", night).apply();
    }

    public static void setConfirmNetwork(boolean confirm) {
        sConfirmNetwork = confirm;
    }

    public static boolean isConfirmNetwork() {
        return sConfirmNetwork;
    }

    public ThemedAlertDialog.Builder createDialogBuilder(Context context) {
        return new ThemedAlertDialog.Builder(context);
    }

    /** Whether WeChat sharing is offered. */
    public boolean getShareConfig() {
        return true;
    }

    /** Where the JS SDK check is made from (0 = app start). */
    public int getJsSdkSettings() {
        return 0;
    }

    public Activity getTopActivity() {
        return ActivityTracker.getInstance().getTopActivity();
    }

    public TabConfig getTabConfig() {
        return tabConfig;
    }

    public LogConfig getLogConfig() {
        return logConfig;
    }

    /** The server's UI/A-B switches (cover_log_settings, use_new_ui, ...). */
    public AbSettings getUiSettings() {
        return AppData.getInstance().getAbSettings();
    }

    public boolean isShareExtendLogEnabled() {
        return shareExtendLogEnabled;
    }

    /** 0 normal, 1 small, 2 large, 3 extra large. */
    public int getFontSize() {
        return fontSize;
    }

    public String getDiscoverUrl() {
        return discoverUrl;
    }

    public String getLoginConfigText() {
        return loginConfigText;
    }

    public boolean isLoginDialogEnabled() {
        return loginDialogEnabled;
    }

    public boolean isPhoneLoginEnabled() {
        return phoneLoginEnabled;
    }

    public boolean isQuickLoginEnabled() {
        return quickLoginEnabled;
    }

    public String getLoginDialogTitle() {
        return loginDialogTitle;
    }

    public String getLoginDialogSubtitle() {
        return loginDialogSubtitle;
    }

    /** JSON text {"dialog_title": {...}} or "". */
    public String getLoginDialogTitleConfig() {
        return loginDialogTitleConfig;
    }

    public boolean isBackPressedRefreshAllowed() {
        return false;
    }

    public int getMainTabType() {
        return mainTabType;
    }

    public int getDefaultMainTabType() {
        return 0;
    }

    /** Version numbers of the running build, read from the application. */
    public static class BuildInfo {
        public int getManifestVersion() {
            Object app = com.ss.android.common.app.AppContext.getApplication();
            return app instanceof com.ss.android.common.AppInfo ? ((com.ss.android.common.AppInfo) app).getManifestVersionCode() : 0;
        }

        public int getVersionCode() {
            Object app = com.ss.android.common.app.AppContext.getApplication();
            return app instanceof com.ss.android.common.AppInfo ? ((com.ss.android.common.AppInfo) app).getVersionCode() : 0;
        }
    }

    private final BuildInfo buildInfo = new BuildInfo();

    public BuildInfo getBuildInfo() {
        return buildInfo;
    }

    /** The debug header (version and channel) or null while the application is not up. */
    public String getDebugInfo() {
        Object app = com.ss.android.common.app.AppContext.getApplication();
        if (!(app instanceof com.ss.android.common.AppInfo)) return null;
        com.ss.android.common.AppInfo info = (com.ss.android.common.AppInfo) app;
        return "version: " + info.getVersion() + "\nchannel: " + info.getChannel();
    }

    /** City stored for the user ("user_city" in "app_setting"), "" if none. */
    public String getUserCity() {
        SharedPreferences sp = prefs();
        return sp == null ? "" : sp.getString("user_city", "");
    }

    /** City last located ("current_city" in "app_setting"), "" if none. */
    public String getCurrentCity() {
        SharedPreferences sp = prefs();
        return sp == null ? "" : sp.getString("current_city", "");
    }

    /** The server settings, held by AppData. */
    public com.ss.android.article.base.app.setting.AppSettings getAppSettings() {
        return AppData.getInstance().getAppSettings();
    }

    /** The WeChat app id the share helpers register with (the account SDK's). */
    public String getWeixinAppId() {
        return com.ss.android.account.AuthSdk.getInstance().getWeixinAppId();
    }

    /** Whether night mode is on (the web pages ask for tt_daymode from this). */
    public boolean isNightModeToggled() {
        return isNightMode();
    }

    /** When the app was last opened from a home-screen shortcut ("last_quick_launch_time"). */
    public void setLastQuickLaunchTime(long time) {
        SharedPreferences sp = prefs();
        if (sp != null) sp.edit().putLong("last_quick_launch_time", time).apply();
    }

    /** Seconds since the epoch when the discover page's app cache was last reset. */
    public long getDiscoverCacheTime() {
        SharedPreferences sp = prefs();
        return sp == null ? 0L : sp.getLong("discover_cache_time", 0L);
    }

    public void setDiscoverCacheTime(long seconds) {
        SharedPreferences sp = prefs();
        if (sp != null) sp.edit().putLong("discover_cache_time", seconds).apply();
    }

    /** How long (seconds) the discover page may use its app cache ("discover_cache_interval", 1 day). */
    public long getDiscoverCacheInterval() {
        SharedPreferences sp = prefs();
        return sp == null ? 86400L : sp.getLong("discover_cache_interval", 86400L);
    }

    /** Counts of updates shown in lists (update id -> {digg, repost, comment}), kept in step by the detail screen. */
    public final java.util.Map<Long, int[]> updateCounts = new java.util.concurrent.ConcurrentHashMap<>();

    public void setUpdateCounts(long updateId, int diggCount, int repostCount, int commentCount) {
        updateCounts.put(updateId, new int[]{diggCount, repostCount, commentCount});
    }

    /** The title of screens that have none of their own: the app's name. */
    public String getDefaultTitle() {
        Context ctx = getContext();
        return ctx == null ? "" : ctx.getString(ctx.getApplicationInfo().labelRes);
    }

    /** Opens a user's profile (the small-game homepage of that user). */
    public void openProfile(Activity activity, long userId, String name, String avatarUrl, String source, boolean animate) {
        if (activity == null || userId <= 0) {
            return;
        }
        activity.startActivity(AppDepend.inst().getProfileIntent(activity, userId, null, null, source));
    }

    /** The server's style of article cells (font sizes, colours; JSON in "feed_cell_style_config"), "" if none. */
    public String getFeedCellStyleConfig() {
        SharedPreferences sp = prefs();
        return sp == null ? "" : sp.getString("feed_cell_style_config", "");
    }

    /** Whether profile pages draw a black back button ("use_black_back_button"; white by default). */
    public boolean shouldUseBlackBackButton() {
        SharedPreferences sp = prefs();
        return sp != null && sp.getBoolean("use_black_back_button", false);
    }
}
