/*
 * Keeps the per-type push switches in a static list, stored locally as JSON and synced with a
 * server through IPushApi. The local read and write methods call load() first when the list is
 * null, so the first access yields either the stored list or two enabled defaults. Server calls
 * are asynchronous: callback classes may replace, save or roll back the list, then report through
 * notifyListeners to every registered PushSettingListener.
 */
package com.ss.android.smallgame.setting;

import com.bytedance.common.plugin.interfaces.pushmanager.MessageConstants;
import com.bytedance.common.plugin.interfaces.pushmanager.client.SsPushManager;
import com.bytedance.common.plugin.interfaces.pushmanager.util.ToolUtils;
import com.bytedance.ttnet.utils.RetrofitUtils;
import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.app.AppContext;
import com.ss.android.prefs.SettingsStore;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PushSettingManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared with the callback classes, which replace or modify it directly. While it is null, the
     * accessors lazy-load it.
     */
    static List<PushSetting2> pushSettings;
    /**
     * Created on the first non-null addListener call, so it can stay null when nothing has
     * registered.
     */
    private static List<PushSettingListener> listeners;

    /**
     * fromServer is true for fetch results and false for update results. success says whether the
     * request and its response checks passed.
     */
    public interface PushSettingListener {
        void onPushSettingChanged(boolean fromServer, boolean success);
    }

    /**
     * Serializes the whole list under "push_key". Nothing is written while the list is still
     * unloaded.
     */
    static void save() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 21409, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 21409, new Class[0], Void.TYPE);
            return;
        }
        if (null == pushSettings) {
            return;
        }
        Gson gson = new Gson();
        String settingStr = gson.toJson(pushSettings);
        SettingsStore.getInstance().putString("push_key", settingStr);
    }

    private static void load() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 21410, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 21410, new Class[0], Void.TYPE);
            return;
        }
        try {
            // A missing key yields the empty default, which skips parsing and falls through to the
            // built-in defaults.
            String json = SettingsStore.getInstance().getString("push_key", "");
            if (!com.bytedance.common.utility.StringUtils.isEmpty(json)) {
                Gson gson = new Gson();
                // A successful parse returns immediately, so the defaults below never overwrite
                // stored data.
                pushSettings = gson.fromJson(json, new PushSettingListToken().getType());
                return;
            }
        } catch (Exception e) {
            // A corrupt stored value is logged. The list then stays null and is rebuilt from
            // defaults.
            com.bytedance.common.utility.Logger.e("SGPushManager", e.getMessage());
        }

        // Example: with no stored JSON, the result is [check_in status 1, task status 1]. Both
        // checks then report enabled.
        if (null == pushSettings) {
            pushSettings = new ArrayList<>();

            PushSetting2 setting = new PushSetting2("check_in");
            pushSettings.add(setting);

            setting = new PushSetting2("task");
            pushSettings.add(setting);
        }
    }

    public static boolean isCheckInEnabled() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 21411, new Class[0], Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 21411, new Class[0], Boolean.TYPE);
        }
        // The first call triggers loading, so the loop below always has a list to scan.
        if (null == pushSettings) {
            load();
        }
        for (PushSetting2 setting : pushSettings) {
            if (setting.pushType.equals("check_in")) {
                return setting.status == 1;
            }
        }
        // A type absent from the list counts as enabled.
        return true;
    }

    public static boolean isTaskEnabled() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 21412, new Class[0], Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 21412, new Class[0], Boolean.TYPE);
        }
        if (null == pushSettings) {
            load();
        }
        for (PushSetting2 setting : pushSettings) {
            if (setting.pushType.equals("task")) {
                return setting.status == 1;
            }
        }
        // As with check-in, a missing "task" entry reads as enabled.
        return true;
    }

    /**
     * Changes the first entry whose type matches. An unknown type changes nothing but the list is
     * still saved.
     */
    public static void setPushEnabled(String pushType, boolean enabled) {
        if (PatchProxy.isSupport(new Object[]{pushType, new Byte(enabled ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 21413, new Class[]{String.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{pushType, new Byte(enabled ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 21413, new Class[]{String.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        if (null == pushSettings) {
            load();
        }

        for (PushSetting2 setting : pushSettings) {
            if (setting.pushType.equals(pushType)) {
                setting.status = enabled ? 1 : 0;
                break;
            }
        }

        // Saving even when nothing matched rewrites the same JSON. After this call, every local
        // change is persisted.
        save();
    }

    public static void fetchPushStatus() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 21414, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 21414, new Class[0], Void.TYPE);
            return;
        }
        // The result arrives later in PushStatusFetchCallback, which on success replaces and saves
        // the whole list.
        RetrofitUtils.createSsService("http://api.example/", IPushApi.class)
                .getPushStatus()
                .enqueue(new PushStatusFetchCallback());
    }

    public static void updatePushStatus(String pushType, boolean enabled) {
        if (PatchProxy.isSupport(new Object[]{pushType, new Byte(enabled ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 21415, new Class[]{String.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{pushType, new Byte(enabled ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 21415, new Class[]{String.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        // The local change and save happen before sending. A rejected update is undone by
        // PushStatusUpdateCallback.
        setPushEnabled(pushType, enabled);

        Gson gson = new Gson();
        // Sends the full list, already holding the new value, rather than just the one changed
        // type.
        String data = gson.toJson(pushSettings);
        RetrofitUtils.createSsService("http://api.example/", IPushApi.class)
                .setPushStatus(data)
                .enqueue(new PushStatusUpdateCallback(pushType, enabled));
    }

    public static void uploadNotifyEnabled(boolean enabled) {
        if (PatchProxy.isSupport(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 21416, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 21416, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        // The int returned for the system notification state is sent as its decimal string.
        int systemEnabled = ToolUtils.areNotificationsEnabled(AppContext.getContext());
        Map<String, String> commonParams = SsPushManager.inst().getHttpCommonParams();
        // Mapping as coded: enabled true sends notice "0", and false sends "1".
        commonParams.put("notice", enabled ? "0" : "1");
        commonParams.put("system_notify_status", systemEnabled + "");
        String postUrl = ToolUtils.addUrlParam(MessageConstants.SEND_NOTIFY_ENABLE_URL, commonParams);

        RetrofitUtils.createSsService("http://api.example/", IPushApi.class).setPushRemote(postUrl)
                .enqueue(new PushSettingCallback(enabled, systemEnabled));
    }

    public static void addListener(PushSettingListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, null, changeQuickRedirect, true, 21417, new Class[]{PushSettingListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{listener}, null, changeQuickRedirect, true, 21417, new Class[]{PushSettingListener.class}, Void.TYPE);
            return;
        }
        // Null listeners are ignored. Duplicates are not checked, so adding one twice makes it
        // fire twice.
        if (null != listener) {
            if (null == listeners) {
                listeners = new ArrayList<>();
            }
            listeners.add(listener);
        }
    }

    public static void removeListener(PushSettingListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, null, changeQuickRedirect, true, 21418, new Class[]{PushSettingListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{listener}, null, changeQuickRedirect, true, 21418, new Class[]{PushSettingListener.class}, Void.TYPE);
            return;
        }
        // A call before any listener was added, or with null, does nothing.
        if (null == listeners || null == listener) {
            return;
        }
        listeners.remove(listener);
    }

    static void notifyListeners(boolean fromServer, boolean success) {
        // Package-visible entry point used by the callback classes.
        dispatchPushSettingChanged(fromServer, success);
    }

    private static void dispatchPushSettingChanged(boolean fromServer, boolean success) {
        if (PatchProxy.isSupport(new Object[]{new Byte(fromServer ? (byte) 1 : (byte) 0), new Byte(success ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 21419, new Class[]{Boolean.TYPE, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(fromServer ? (byte) 1 : (byte) 0), new Byte(success ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 21419, new Class[]{Boolean.TYPE, Boolean.TYPE}, Void.TYPE);
            return;
        }
        // Listeners run in the order they were added, on whatever thread called notifyListeners.
        if (null != listeners) {
            for (PushSettingListener listener : listeners) {
                listener.onPushSettingChanged(fromServer, success);
            }
        }
    }
}
