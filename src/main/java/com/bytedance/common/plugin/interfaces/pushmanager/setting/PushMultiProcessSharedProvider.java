package com.bytedance.common.plugin.interfaces.pushmanager.setting;

import android.content.Context;

import com.ss.android.common.util.MultiProcessSharedProvider;

/**
 * The push settings store shared by the app's processes. It hands on to the app's
 * MultiProcessSharedProvider (the provider the manifest declares), so the push keys live in that
 * provider's one file and other processes can read them through its content URIs. One file serves:
 * the push keys (wake_up_partners, last_check_partners_time, http_monitor_port, deep_link_host)
 * differ from the web-socket keys kept there.
 */
public class PushMultiProcessSharedProvider {
    private static volatile MultiProcessShared sInstance;

    public static MultiProcessShared getMultiprocessShared(Context context) {
        if (sInstance == null) {
            synchronized (PushMultiProcessSharedProvider.class) {
                if (sInstance == null) {
                    sInstance = new MultiProcessShared(context.getApplicationContext());
                }
            }
        }
        return sInstance;
    }

    public static class MultiProcessShared {
        private final Context mContext;

        MultiProcessShared(Context context) {
            mContext = context;
        }

        public MultiProcessSharedProvider.Editor edit() {
            return MultiProcessSharedProvider.edit(mContext);
        }

        public String getString(String key, String defValue) {
            try {
                return MultiProcessSharedProvider.getPrefs(mContext).getString(key, defValue);
            } catch (ClassCastException e) {
                return defValue;
            }
        }

        public int getInt(String key, int defValue) {
            try {
                return MultiProcessSharedProvider.getPrefs(mContext).getInt(key, defValue);
            } catch (ClassCastException e) {
                return defValue;
            }
        }

        public long getLong(String key, long defValue) {
            try {
                return MultiProcessSharedProvider.getPrefs(mContext).getLong(key, defValue);
            } catch (ClassCastException e) {
                return defValue;
            }
        }
    }
}
