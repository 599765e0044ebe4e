package com.ss.android.saveu;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import com.ss.android.saveu.plugin.PluginDownloadManager;

import com.ss.android.common.util.EventLogger;
import com.ss.android.socialbase.downloader.depend.IDownloadMonitorDepend;

import com.bytedance.common.utility.NetworkUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Saveu ("save you"): the app's crash rescue. It counts crashes; when the app keeps crashing
 * within a short time, the next start is marked for a rescue (the plugins are downloaded again).
 * The plugin downloads report through its event and monitor depends.
 */
public class SaveuManager {
    static final String SP_NAME = "saveu";
    /** Crashes closer together than this count as "keeps crashing". */
    static final long CRASH_WINDOW_MS = 10 * 60 * 1000L;
    static final int RESCUE_CRASH_COUNT = 3;
    static final String PLUGIN_LIST_URL = "https://saveu.example/saveu/plugins/";

    private static volatile SaveuManager instance;
    private final Context context;
    private volatile EventDepend eventDepend;
    private volatile IDownloadMonitorDepend monitorDepend;
    private int updateVersionCode;
    private int rescueCrashCount = RESCUE_CRASH_COUNT;
    private String channel;

    /** Receives the plugin download states. */
    public interface EventDepend {
        void onDownloadStatus(String pluginName, int versionCode, int status, int code, String message);

        /** A plugin download event (tag = the plugin name), logged as an app event. */
        default void onEvent(Context context, String tag, String label, long value, long extValue, JSONObject extJson) {
            EventLogger.onEvent(context, tag, label, value, extValue, extJson);
        }
    }

    private SaveuManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static SaveuManager getInstance(Context context) {
        if (instance == null) {
            synchronized (SaveuManager.class) {
                if (instance == null) {
                    instance = new SaveuManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * maxCrashes is the number of crashes in a row (within the window) that asks for a rescue.
     */
    public void init(int updateVersionCode, String channel, int maxCrashes, EventDepend eventDepend) {
        this.updateVersionCode = updateVersionCode;
        this.channel = channel;
        this.rescueCrashCount = maxCrashes > 0 ? maxCrashes : RESCUE_CRASH_COUNT;
        this.eventDepend = eventDepend;
    }

    /**
     * Counts a crash; the count restarts when the previous crash is older than the window.
     */
    public synchronized void onCrash() {
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        long now = System.currentTimeMillis();
        long last = sp.getLong("last_crash_time", 0L);
        int count = now - last <= CRASH_WINDOW_MS ? sp.getInt("crash_count", 0) + 1 : 1;
        sp.edit().putLong("last_crash_time", now)
                .putInt("crash_count", count)
                .putBoolean("need_rescue", count >= rescueCrashCount)
                .commit();
    }

    /** Whether the last crashes asked for a rescue; clears the request. */
    public synchronized boolean takeRescueRequest() {
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        boolean need = sp.getBoolean("need_rescue", false);
        if (need) {
            sp.edit().putBoolean("need_rescue", false).putInt("crash_count", 0).apply();
        }
        return need;
    }

    /**
     * The rescue: asks the plugin server which plugins this build should have and downloads each
     * again (PluginDownloadManager), on a background thread. Answer: {"data": [{"name", "url",
     * "version_code", "md5", "wifi_only"}]}.
     */
    public void downloadPlugins() {
        new Thread("saveu-plugins") {
            @Override
            public void run() {
                try {
                    String url = PLUGIN_LIST_URL + "?aid=1288&update_version_code=" + updateVersionCode
                            + "&channel=" + Uri.encode(channel == null ? "" : channel);
                    JSONArray plugins = new JSONObject(NetworkUtils.executeGet(0, url)).optJSONArray("data");
                    for (int i = 0; plugins != null && i < plugins.length(); i++) {
                        JSONObject p = plugins.getJSONObject(i);
                        PluginDownloadManager.getInstance(context).startDownload(p.getString("url"), p.getString("name"),
                                p.optInt("version_code"), p.optString("md5"), p.optInt("wifi_only", 0) == 1, null);
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        }.start();
    }

    public EventDepend getEventDepend() {
        return eventDepend;
    }

    public IDownloadMonitorDepend getMonitorDepend() {
        return monitorDepend;
    }
}
