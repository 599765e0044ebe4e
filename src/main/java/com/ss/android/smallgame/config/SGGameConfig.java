/*
 * Parses the small-game settings JSON from the app settings into a bean and exposes a few integer
 * switches with fallbacks. load() reads the string, parses it with Gson through
 * ConfigBeanTypeToken, stores the result in a static field and returns a new, stateless instance.
 * Every instance reads that same static bean, so the latest load() decides what all of them
 * return. Malformed JSON leaves the bean null, and each getter then returns its default: 0, or 4
 * for the alog level.
 */
package com.ss.android.smallgame.config;

import android.support.annotation.MainThread;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.article.base.app.AppContext;

import java.io.Serializable;

/**
 * <pre>
 *     desc   : 小游戏配置中心
 * </pre>
 */
public class SGGameConfig {
    /**
     * Passed to every PatchProxy check in this class. When PatchProxy.isSupport reports true, the
     * call goes through PatchProxy.accessDispatch and its result replaces the body below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private static AppContext app;
    /**
     * Shared by all instances and replaced on each load(). It is null before the first load() and
     * after a JsonSyntaxException.
     */
    private static SGGameConfigBean config;

    //make sure load() is called in MainThread
    @MainThread
    public static SGGameConfig load() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 20316, new Class[0], SGGameConfig.class)) {
            return (SGGameConfig) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 20316, new Class[0], SGGameConfig.class);
        }
        app = AppContext.getInstance();
        // The settings string is read fresh on every call, so a later load() picks up changed
        // settings.
        String mSGGameConfig = app.getAppSettings().mSGGameConfig;
        try {
            // The type token gives Gson the generic target type, and Gson fills the fields by
            // their SerializedName keys.
            config = new Gson().fromJson(mSGGameConfig, new ConfigBeanTypeToken().getType());
        } catch (JsonSyntaxException ex) {
            // Only a syntax error is caught here. It also clears any bean from an earlier load(),
            // so the getters fall back to their defaults instead of keeping stale values.
            config = null;
        }
        // The instance has no fields of its own and serves only as a handle onto the static bean.
        return new SGGameConfig();
    }

    /**
     * Private, so instances come only from load(), after a parse has been attempted.
     */
    private SGGameConfig() {
    }

    /**
     * 游戏中心主界面任务按钮
     */
    public int getShowTask2() {
        // Every getter has the same shape: a patch dispatch first, then the parsed value, then a
        // fixed default when no bean was parsed.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 20318, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 20318, new Class[0], Integer.TYPE)).intValue();
        } else if (config != null) {
            return config.getShowTask();
        }
        // No bean was parsed, so the switch reads as 0.
        return 0;
    }

    /**
     * 游戏中心主界面签到
     */
    public int getShowCheckin2() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 20319, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 20319, new Class[0], Integer.TYPE)).intValue();
        } else if (config != null) {
            return config.getShowCheckin();
        }
        return 0;
    }

    /**
     * alog开关
     */
    public int getAlogEnable() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 20320, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 20320, new Class[0], Integer.TYPE)).intValue();
        } else if (config != null) {
            // The bean's private fields can be read here because it is a nested class. alogEnable,
            // alogLevel and showMainLoginBtn have no getters.
            return config.alogEnable;
        }
        return 0;
    }

    /**
     * alog等级，默认4
     */
    public int getAlogLevel() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 20321, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 20321, new Class[0], Integer.TYPE)).intValue();
        } else if (config != null) {
            return config.alogLevel;
        }
        // Matches the initializer of alogLevel in the bean, so the default level is 4 on both
        // sides.
        return 4;
    }

    /**
     * 是否显示游戏中心主界面登录区按钮
     */
    public int getShowMainLoginBtn() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 20322, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 20322, new Class[0], Integer.TYPE)).intValue();
        } else if (config != null) {
            return config.showMainLoginBtn;
        }
        return 0;
    }

    /**
     * Gson target for the settings JSON, where each field maps to the key in its SerializedName.
     * Only alogLevel starts with a non-zero value.
     */
    static class SGGameConfigBean implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * 匹配样式
         */
        @SerializedName("ttgame_matching_style")
        private int matchingStyle;
        /**
         * 任务样式
         */
        @SerializedName("ttgame_main_task")
        private int taskStyle;

        /**
         * 是否显示任务入口
         */
        @SerializedName("ttgame_show_task")
        private int showTask;

        /**
         * 是否显示签到入口
         */
        @SerializedName("ttgame_show_checkin")
        private int showCheckin;

        /**
         * Alog开关
         */
        @SerializedName("alog_enable")
        private int alogEnable;

        /**
         * Alog等级 默认4
         */
        @SerializedName("alog_level")
        private int alogLevel = 4;

        /**
         * 游戏中心主界面登录区按钮
         */
        @SerializedName("show_main_login_btn")
        private int showMainLoginBtn;

        public int getMatchingStyle() {
            return matchingStyle;
        }

        public void setMatchingStyle(int matchingStyle) {
            this.matchingStyle = matchingStyle;
        }

        public int getTaskStyle() {
            return taskStyle;
        }

        public void setTaskStyle(int taskStyle) {
            this.taskStyle = taskStyle;
        }

        public int getShowTask() {
            return showTask;
        }

        public int getShowCheckin() {
            return showCheckin;
        }

        public void setShowTask(int showTask) {
            this.showTask = showTask;
        }

        public void setShowCheckin(int showCheckin) {
            this.showCheckin = showCheckin;
        }
    }
}
