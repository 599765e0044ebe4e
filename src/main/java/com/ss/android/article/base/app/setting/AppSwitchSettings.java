/*
 * Exposes app feature switches. The red packet award and task flags are instance methods that read
 * and write through a shared LockScreenPrefs; the short video failure mark and huoshan flag are
 * static and go to SharedPrefHelper. getInstance builds one instance lazily with double-checked
 * locking. Its constructor fetches the LockScreenPrefs singleton, so that prefs file is opened on
 * first use. Each read supplies its own default: the red packet switches default to on, the other
 * two flags to off.
 */
package com.ss.android.article.base.app.setting;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.newmedia.util.prefs.SharedPrefHelper;

/**
 * The red packet switches live in lockscreen_sp through LockScreenPrefs. The short video and
 * huoshan flags go through SharedPrefHelper instead.
 */
public class AppSwitchSettings {

    /**
     * volatile so a thread that skips the lock in getInstance sees a fully constructed object.
     */
    private static volatile AppSwitchSettings instance = null;

    /**
     * Taken once at construction; every red packet read and write goes through this reference.
     */
    private LockScreenPrefs settings;
    public static ChangeQuickRedirect changeQuickRedirect;


    public static AppSwitchSettings getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 9081, new Class[0], AppSwitchSettings.class)) {
            return (AppSwitchSettings) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 9081, new Class[0], AppSwitchSettings.class);
        } else {
            // The first check avoids locking once the instance exists; the second, inside the
            // lock, stops two racing threads from each constructing one.
            if (instance == null) {
                synchronized (AppSwitchSettings.class) {
                    if (instance == null) {
                        instance = new AppSwitchSettings();
                    }
                }
            }
            return instance;
        }
    }

    public AppSwitchSettings() {
        settings = LockScreenPrefs.getInstance();
    }

    /**
     * 红包任务中奖的总开关
     */
    public void setRedPacketAwardSwitch(boolean isChecked) {
        // The boolean is passed boxed as a Byte of 1 or 0, matching the Boolean.TYPE listed for
        // the dispatcher.
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(isChecked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 9088, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(isChecked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 9088, new Class[]{Boolean.TYPE}, Void.TYPE);
        } else {

            // Stored under key_redpacket_award_switch, the key isRedPacketAwardSwitch reads.
            settings.putBoolean("key_redpacket_award_switch", isChecked);
        }
    }

    public boolean isRedPacketAwardSwitch(){
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9089, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9089, new Class[0], Boolean.TYPE)).booleanValue();
        }

        // Defaults to true, so the award switch counts as on until false is stored.
        return settings.getBoolean("key_redpacket_award_switch", true);
    }

    /**
     * 红包任务的开关
     */
    public void setRedPacketTaskSwitch(boolean isChecked) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(isChecked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 9090, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(isChecked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 9090, new Class[]{Boolean.TYPE}, Void.TYPE);
        } else {
            settings.putBoolean("key_redpacket_task_switch", isChecked);
        }
    }

    public boolean isRedPacketTaskSwitch(){
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9091, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9091, new Class[0], Boolean.TYPE)).booleanValue();
        }

        // Also defaults to true; RedPacketFeature ANDs this with the app setting, so storing false
        // here turns the feature off whatever that setting says.
        return settings.getBoolean("key_redpacket_task_switch", true);
    }

    /**
     * 标记短视频功能有问题
     */
    public static void markShortVideoFail() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 9101, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 9101, new Class[0], Void.TYPE);
        } else {
            // This class only ever writes true to this flag.
            SharedPrefHelper.getInstance().putBoolean("short_video_fail_flag", true);
        }
    }

    /**
     * 获取短视频功能是否被标记为有问题
     */
    public static boolean hasShortVideoFail() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 9113, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 9113, new Class[0], Boolean.TYPE)).booleanValue();
        }
        // False until markShortVideoFail has stored the flag.
        return SharedPrefHelper.getInstance().getBoolean("short_video_fail_flag", false);
    }

    /**
     * 控制是否开启huoshan功能
     */
    public static boolean isHuoshanEnabled() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 9118, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 9118, new Class[0], Boolean.TYPE)).booleanValue();
        }
        // Defaults to false, so huoshan counts as off unless huoshan_enable holds true in
        // SharedPrefHelper.
        return SharedPrefHelper.getInstance().getBoolean("huoshan_enable", false);
    }

}
