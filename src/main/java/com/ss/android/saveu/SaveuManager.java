package com.ss.android.saveu;

import android.content.Context;
import android.content.SharedPreferences;

import com.ss.android.socialbase.downloader.depend.IDownloadMonitorDepend;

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

    public EventDepend getEventDepend() {
        return eventDepend;
    }

    public IDownloadMonitorDepend getMonitorDepend() {
        return monitorDepend;
    }
}
