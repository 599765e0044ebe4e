/*
 * Static holder for the download module's settings: a DownloadConfig, a DownloadObserver and a
 * SharedPreferences name, each stored by a setter and readable from anywhere. The query methods
 * treat a missing config differently. isDownloadEnabled and canDownload default to true, isReady
 * defaults to false and getDownloadConfig to null, while getConfig and getSpName throw.
 */
package com.ss.android.common.download;

import android.content.Context;

import com.bytedance.common.utility.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DownloadSettings {
    public static ChangeQuickRedirect redirect;

    public DownloadSettings() {
    }

    //-------------------------------------------------------------------------------------------------------
    // 下载配置信息
    private static DownloadConfig config;

    /**
     * 设置下载配置信息
     */
    public static void setConfig(DownloadConfig config) {
        // Accepts null, which puts every query back to its no-config default.
        DownloadSettings.config = config;
    }

    /**
     * 获取下载配置信息
     */
    public static DownloadConfig getConfig() {
        if (PatchProxy.isSupport(new Object[0], (Object) null, redirect, true, 14605, new Class[0], DownloadConfig.class)) {
            return (DownloadConfig) PatchProxy.accessDispatch(new Object[0], (Object) null, redirect, true, 14605, new Class[0], DownloadConfig.class);
        } else if (config == null) {
            // Throws when setConfig has not been called. Code that may run before setup can call
            // isReady first, which returns false in that case.
            throw new IllegalArgumentException("DownloadConfig is null !!!");
        } else {
            return config;
        }
    }


    //-------------------------------------------------------------------------------------------------------
    // 下载状态观察者
    private static DownloadObserver listener;

    /**
     * 设置下载观察者
     */
    public static void setListener(DownloadObserver listener) {
        // Passing null clears the observer.
        DownloadSettings.listener = listener;
    }

    /**
     * 获取下载观察者
     */
    public static DownloadObserver getListener() {
        // Returns null when no observer is set. There is no check here.
        return listener;
    }

    //-------------------------------------------------------------------------------------------------------
    // 根据配置获取是否开启下载功能
    public static boolean isDownloadEnabled() {
        if (PatchProxy.isSupport(new Object[0], (Object) null, redirect, true, 14606, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], (Object) null, redirect, true, 14606, new Class[0], Boolean.TYPE)).booleanValue();
        } else {
            // With no config, downloading counts as enabled, so a missing config never blocks it.
            return config == null ? true : config.isDownloadEnabled();
        }
    }

    /**
     * 是否允许下载，由下载配置决定；未设置配置时允许
     */
    public static boolean canDownload(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, (Object) null, redirect, true, 14607, new Class[]{Context.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{context}, (Object) null, redirect, true, 14607, new Class[]{Context.class}, Boolean.TYPE)).booleanValue();
        } else {
            // Delegates to the config with the caller's context. Without a config the answer is
            // true.
            return config == null ? true : config.canDownload(context);
        }
    }

    public static boolean isReady() {
        if (PatchProxy.isSupport(new Object[0], (Object) null, redirect, true, 14608, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], (Object) null, redirect, true, 14608, new Class[0], Boolean.TYPE)).booleanValue();
        } else {
            // Unlike the two methods above, a missing config here means not ready.
            return config != null && config.isReady();
        }
    }

    /**
     * 判断是「测试模式」
     */
    public static boolean isTestMode() {
        // Always returns false and does not consult the config.
        return false;
    }

    /**
     * 获得下载的额定配置
     */
    public static DownloadOptions getDownloadConfig(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, (Object) null, redirect, true, 14609, new Class[]{Context.class}, DownloadOptions.class)) {
            return (DownloadOptions) PatchProxy.accessDispatch(new Object[]{context}, (Object) null, redirect, true, 14609, new Class[]{Context.class}, DownloadOptions.class);
        } else {
            // Returns null without a config, so callers must handle a null DownloadOptions.
            return config != null ? config.getDownloadOptions(context) : null;
        }
    }

    /**
     * Public, so it can be assigned directly without setSpName. getSpName still validates it on
     * every read.
     */
    public static String spName;

    /**
     * 设置下载SharedPreference 名称
     */
    public static void setSpName(String spName) {
        DownloadSettings.spName = spName;
    }

    /**
     * 获取sharepreference 名称
     */
    public static String getSpName() {
        if (PatchProxy.isSupport(new Object[0], (Object) null, redirect, true, 14610, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], (Object) null, redirect, true, 14610, new Class[0], String.class);
        } else if (StringUtils.isEmpty(spName)) {
            throw new IllegalArgumentException("Download spName is null !!!");
        } else {
            return spName;
        }
    }


}
