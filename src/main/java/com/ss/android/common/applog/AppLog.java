package com.ss.android.common.applog;

import android.accounts.Account;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;

import com.bytedance.common.utility.DigestUtils;
import com.bytedance.common.utility.Logger;
import com.ss.android.common.AppInfo;
import com.ss.android.common.app.AppContext;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * The app's event log and device identity. Events are kept in memory (the latest MAX_EVENTS, see
 * getRecentEvents) and handed to the listener, hooks and Logger; the device id is made once and
 * kept in the "applog_stats" preferences.
 */
public class AppLog {
    private static final String TAG = "AppLog";
    private static final String PREFS = "applog_stats";
    public static final int MAX_EVENTS = 500;

    /** How the app was started (1 launcher, 2 deep link ...). */
    public static volatile int launchFrom;

    private static volatile Context sContext;
    private static volatile AppInfo sAppInfo;
    private static volatile String sChannel;
    private static volatile int sAid;
    private static volatile String sReleaseBuild;
    private static volatile String sLogDomain;
    private static volatile String sMonitorDomain;
    private static volatile String sIbDomain;
    private static volatile String sDeviceId;
    private static volatile String sInstallId;
    private static volatile String sSessionId;
    private static volatile Account sAccount;
    private static volatile EventListener sEventListener;
    private static volatile ParamsProvider sParamsProvider;
    private static volatile MessageListener sMessageListener;
    private static volatile ConfigProvider sConfigProvider;
    private static volatile SessionHook sSessionHook;
    private static volatile ConfigListener sConfigListener;
    private static final List<LogEvent> sEvents = new ArrayList<>();

    /** Gets every event: category ("event" or "event_v3"), tag, label, values and extra JSON. */
    public interface EventListener {
        void onEvent(String category, String tag, String label, long value, long extValue, JSONObject extJson);
    }

    /** Extra common parameters added to URLs by addCommonParams. */
    public interface ParamsProvider {
        Map<String, String> getCommonParams();
    }

    /** Told when the device id is known. */
    public interface MessageListener {
        void onDeviceRegistered(String deviceId, String installId);
    }

    /** Gives the log configuration (may be null). */
    public interface ConfigProvider {
        JSONObject getConfig();
    }

    /** Told when a session starts. */
    public interface SessionHook {
        void onSessionStart(String sessionId);
    }

    /** Told when the log configuration is applied. */
    public interface ConfigListener {
        void onConfigUpdate(JSONObject config);
    }

    /** One recorded event. */
    public static final class LogEvent {
        public final String category;
        public final String tag;
        public final String label;
        public final long value;
        public final long extValue;
        public final JSONObject params;
        public final long time;

        LogEvent(String category, String tag, String label, long value, long extValue, JSONObject params) {
            this.category = category;
            this.tag = tag;
            this.label = label;
            this.value = value;
            this.extValue = extValue;
            this.params = params;
            this.time = System.currentTimeMillis();
        }

        @Override
        public String toString() {
            return category + ":" + tag + (label != null ? "/" + label : "") + (params != null ? " " + params : "");
        }
    }

    public static void initDefaults() {
        launchFrom = 0;
    }

    public static void setAppContext(AppInfo appInfo) {
        sAppInfo = appInfo;
        if (appInfo != null) {
            setContext(AppContext.getContext());
        }
    }

    private static void setContext(Context context) {
        if (context != null && sContext == null) {
            sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    public static void initInOtherProcess(Context context) {
        setContext(context);
        ensureInitialized();
    }

    public static void setChannel(String channel) {
        sChannel = channel;
    }

    public static String getChannel() {
        return sChannel;
    }

    public static void setAid(int aid) {
        sAid = aid;
    }

    public static int getAppId() {
        if (sAid == 0 && sAppInfo != null) return sAppInfo.getAid();
        return sAid;
    }

    public static void setAccount(Context context, Account account) {
        setContext(context);
        sAccount = account;
    }

    public static void setReleaseBuild(String releaseBuild) {
        sReleaseBuild = releaseBuild;
    }

    public static void setLogDomain(String domain) {
        sLogDomain = domain;
    }

    public static void setMonitorDomain(String domain) {
        sMonitorDomain = domain;
    }

    public static void setIbDomain(String domain) {
        sIbDomain = domain;
    }

    public static String getLogDomain() {
        return sLogDomain;
    }

    public static void setEventListener(EventListener listener) {
        sEventListener = listener;
    }

    public static void setParamsProvider(ParamsProvider provider) {
        sParamsProvider = provider;
    }

    public static void setMessageListener(MessageListener listener) {
        sMessageListener = listener;
        String did = sDeviceId;
        if (listener != null && did != null) listener.onDeviceRegistered(did, sInstallId);
    }

    public static void setConfigProvider(ConfigProvider provider) {
        sConfigProvider = provider;
        ConfigListener l = sConfigListener;
        if (provider != null && l != null) l.onConfigUpdate(provider.getConfig());
    }

    public static void setSessionHook(SessionHook hook) {
        sSessionHook = hook;
    }

    public static void setConfigListener(ConfigListener listener) {
        sConfigListener = listener;
    }

    /** Makes (once) and loads the device id, install id and session id. */
    public static synchronized void ensureInitialized() {
        if (sDeviceId != null) return;
        Context ctx = sContext;
        if (ctx == null && sAppInfo != null) ctx = AppContext.getContext();
        String did = null;
        String iid = null;
        if (ctx != null) {
            SharedPreferences sp = ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            did = sp.getString("device_id", null);
            iid = sp.getString("install_id", null);
            if (did == null || iid == null) {
                Random r = new Random();
                did = String.valueOf(1000000000L + (Math.abs(r.nextLong()) % 9000000000L));
                iid = String.valueOf(1000000000L + (Math.abs(r.nextLong()) % 9000000000L));
                sp.edit().putString("device_id", did).putString("install_id", iid).apply();
            }
        }
        if (did == null) return;
        sDeviceId = did;
        sInstallId = iid;
        sSessionId = UUID.randomUUID().toString();
        SessionHook hook = sSessionHook;
        if (hook != null) hook.onSessionStart(sSessionId);
        MessageListener l = sMessageListener;
        if (l != null) l.onDeviceRegistered(did, iid);
    }

    public static String getDeviceId() {
        ensureInitialized();
        return sDeviceId;
    }

    public static String getServerDeviceId() {
        return getDeviceId();
    }

    public static String getInstallId() {
        ensureInitialized();
        return sInstallId;
    }

    public static String getSessionId() {
        ensureInitialized();
        return sSessionId;
    }

    /** An id for one request's log lines. */
    public static String getLogId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** MD5 of the app's first signing certificate, or null. */
    @SuppressWarnings("deprecation")
    public static String getSignatureHash(Context context) {
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] s = pi.signatures;
            return s == null || s.length == 0 ? null : DigestUtils.md5Hex(s[0].toByteArray());
        } catch (Exception e) {
            return null;
        }
    }

    /** url with the common parameters (aid, device_id, channel, ...) appended. */
    public static String addCommonParams(String url, boolean isApi) {
        if (url == null) return null;
        Uri.Builder b = Uri.parse(url).buildUpon();
        Uri original = Uri.parse(url);
        putIfAbsent(b, original, "aid", String.valueOf(getAppId()));
        putIfAbsent(b, original, "device_id", getDeviceId());
        putIfAbsent(b, original, "iid", getInstallId());
        putIfAbsent(b, original, "channel", sChannel);
        putIfAbsent(b, original, "device_platform", "android");
        ParamsProvider p = sParamsProvider;
        if (p != null) {
            Map<String, String> extra = p.getCommonParams();
            if (extra != null) {
                for (Map.Entry<String, String> e : extra.entrySet()) putIfAbsent(b, original, e.getKey(), e.getValue());
            }
        }
        return b.build().toString();
    }

    private static void putIfAbsent(Uri.Builder b, Uri original, String key, String value) {
        if (value != null && original.getQueryParameter(key) == null) b.appendQueryParameter(key, value);
    }

    /** Records an event and hands it to the listener and hooks. */
    public static void onEvent(String category, String tag, String label, long value, long extValue, JSONObject extJson) {
        LogEvent e = new LogEvent(category, tag, label, value, extValue, extJson);
        synchronized (sEvents) {
            sEvents.add(e);
            if (sEvents.size() > MAX_EVENTS) sEvents.remove(0);
        }
        if (Logger.debug()) Logger.d(TAG, e.toString());
        EventListener l = sEventListener;
        if (l != null) {
            try {
                l.onEvent(category, tag, label, value, extValue, extJson);
            } catch (Exception ex) {
                Logger.e(TAG, "event listener failed", ex);
            }
        }
        AppLogHooks.dispatch(tag, extJson);
    }

    /** A v3 event: a name and its parameters. */
    public static void onEventV3(String event, JSONObject params) {
        onEvent("event_v3", event, null, 0, 0, params);
    }

    /** The latest events, oldest first. */
    public static List<LogEvent> getRecentEvents() {
        synchronized (sEvents) {
            return Collections.unmodifiableList(new ArrayList<>(sEvents));
        }
    }
}
