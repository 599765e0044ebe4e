/*
 * Watches app settings and tells one SwitchListener when the first non-null settings object has
 * "monitor_switch" true or absent. getInstance builds a single instance, which registers with
 * ObserverManager as a FrontierListener and then calls loadSettings to fetch current settings from
 * the AppSettingsProvider service and apply them. onSettingsApplied acts only once and records
 * that in configApplied; the other listener callbacks do nothing.
 */
package com.bytedance.article.common.monitor;

import android.content.SharedPreferences;

import com.bytedance.frameworks.runtime.decouplingframework.ObserverManager;
import com.bytedance.frameworks.runtime.decouplingframework.ServiceManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import com.ss.android.AppSettingsProvider;
import com.ss.android.FrontierListener;

import org.json.JSONObject;

public class MonitorConfigManager implements FrontierListener {
    public static ChangeQuickRedirect quickRedirect;
    private static MonitorConfigManager instance;
    /**
     * Once true it is never reset here, so later settings objects are ignored.
     */
    public boolean configApplied;
    private SwitchListener listener;

    public interface SwitchListener {
        void onChanged();
    }

    /**
     * Synchronized so concurrent first calls build only one instance.
     */
    public static synchronized MonitorConfigManager getInstance() {
        MonitorConfigManager monitorConfigManager;
        if (PatchProxy.isSupport(new Object[0], null, quickRedirect, true, 281, new Class[0], MonitorConfigManager.class)) {
            monitorConfigManager = (MonitorConfigManager) PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, 281, new Class[0], MonitorConfigManager.class);
        } else {
            if (instance == null) {
                instance = new MonitorConfigManager();
            }
            monitorConfigManager = instance;
        }
        return monitorConfigManager;
    }

    private MonitorConfigManager() {
        ObserverManager.register(FrontierListener.class, this);
        // Runs before getInstance returns, so settings found here are applied while listener is
        // still null and produce no onChanged call.
        loadSettings();
    }

    @Override
    public void onSettingsReceived(JSONObject settings) {
    }

    // Only the first settings object is applied
    @Override
    public boolean onSettingsApplied(JSONObject settings) {
        if (PatchProxy.isSupport(new Object[]{settings}, this, quickRedirect, false, 282, new Class[]{JSONObject.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{settings}, this, quickRedirect, false, 282, new Class[]{JSONObject.class}, Boolean.TYPE)).booleanValue();
        }
        // A null settings object does not use up the single application.
        if (settings != null && !this.configApplied) {
            this.configApplied = true;
            // monitor_switch defaults to true when missing; when it is false, or no listener is
            // set, the one-time flag is still consumed without a callback.
            if (settings.optBoolean("monitor_switch", true) && this.listener != null) {
                this.listener.onChanged();
            }
        }
        // Always reports false to the caller.
        return false;
    }

    @Override
    public void onSettingsSaving(SharedPreferences.Editor editor) {
    }

    @Override
    public void onSettingsLoaded(SharedPreferences preferences) {
    }

    @Override
    public void loadSettings() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 283, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 283, new Class[0], Void.TYPE);
            return;
        }
        AppSettingsProvider appSettings = ServiceManager.getService(AppSettingsProvider.class);
        // With no AppSettingsProvider registered nothing is applied and configApplied stays false.
        if (appSettings != null) {
            onSettingsApplied(appSettings.getSettings());
        }
    }

    @Override
    public void onReset() {
    }

    @Override
    public void onEnabledChanged(boolean enabledBefore) {
    }

    @Override
    public void onDestroy() {
    }

    public void setListener(SwitchListener listener) {
        // The first non-null listener stays and later ones are ignored; passing null leaves the
        // slot open.
        if (this.listener == null) {
            this.listener = listener;
        }
    }
}
