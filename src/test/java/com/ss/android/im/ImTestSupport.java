package com.ss.android.im;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ss.android.article.common.module.service.ServiceLocator;
import com.ss.android.article.lite.startup.StartupTasks;
import com.ss.android.chat.client.IIMClient;
import com.ss.android.chat.client.im.IIMSDKService;
import com.ss.android.common.app.AppContext;
import com.ss.android.common.applog.AppLog;
import com.ss.android.game.account.model.GameAccountManager;
import com.ss.android.games.launch.LocalServer;
import com.ss.android.prefs.SettingsStore;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/**
 * Shared steps of the IM tests: the app's start with a restored login (as D1), waiting while the
 * main looper runs, and the other chat user driven through the replacement server.
 */
public final class ImTestSupport {
    private ImTestSupport() {
    }

    /** Restores a cached login of uid, runs the app-start IM step and waits until IM is online. */
    public static String startLoggedIn(long uid) throws Exception {
        String base = LocalServer.start();
        AppLog.setAppContext(AppContext.getInstance());
        SettingsStore.getInstance().putLong("cacheUserId", uid);
        SettingsStore.getInstance().putBoolean("cacheLoginState", true);
        GameAccountManager.getInstance().init(AppContext.getInstance());
        StartupTasks.onAppStart(AppContext.getInstance());
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                IIMClient client = ServiceLocator.get(IIMClient.class);
                return client != null && client.getService(IIMSDKService.class).isIMOnline();
            }
        });
        return base;
    }

    /**
     * Runs the main looper until the condition holds or 15 s pass; returns the last answer. The
     * looper's clock moves on with the wait, so delayed posts run as they would on a device.
     */
    public static boolean waitFor(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (Boolean.TRUE.equals(condition.call())) {
                return true;
            }
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return Boolean.TRUE.equals(condition.call());
    }

    /** The other user sends a text through the server (its /debug/im/send side). */
    public static String sendAsOtherUser(String base, long from, long to, String text) throws Exception {
        URL url = new URL(base + "/debug/im/send?from=" + from + "&to=" + to + "&text=" + URLEncoder.encode(text, "UTF-8"));
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        OutputStream os = conn.getOutputStream();
        os.write("{}".getBytes("UTF-8"));
        os.close();
        InputStream in = conn.getInputStream();
        StringBuilder sb = new StringBuilder();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) {
            sb.append(new String(buf, 0, n, "UTF-8"));
        }
        in.close();
        return sb.toString();
    }

    /** Whether a shown text (not an input field) under view contains text. */
    public static boolean hasText(View view, String text) {
        if (view instanceof TextView && !(view instanceof EditText) && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
