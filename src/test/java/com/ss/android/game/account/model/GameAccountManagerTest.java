package com.ss.android.game.account.model;

import com.ss.android.article.lite.ArticleApplication;
import com.ss.android.game.account.model.entity.GameUser;
import com.ss.android.games.launch.LocalServer;
import com.ss.android.prefs.SettingsStore;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import stubserver.AccountEndpoints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * F3: a login cached by an earlier run (session, flag and user in the settings store) is restored
 * when the app starts, and logout signs out on the server and clears it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = GameAccountManagerTest.RestartedApp.class)
public class GameAccountManagerTest {
    /** The app started again after an earlier run signed in with phone + SMS code. */
    public static class RestartedApp extends ArticleApplication {
        public static String session;
        public static long uid;
        public static String user;

        @Override
        public void onCreate() {
            try {
                String base = LocalServer.start();
                String mobile = "13800138000";
                post(base + "/passport/mobile/send_code/?mobile=" + mobile);
                String code = AccountEndpoints.current().lastCode(mobile);
                JSONObject data = post(base + "/passport/mobile/sms_login/?mobile=" + mobile + "&code=" + code).getJSONObject("data");
                session = data.getString("session_key");
                uid = data.getLong("user_id");
                user = post(base + "/user_info/get/").getJSONObject("data").toString();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            SettingsStore store = SettingsStore.getInstance(this);
            store.putBoolean("cacheLoginState", true);
            store.putString("cacheLoginSession", session);
            store.putString("loginCacheUser", user);
            super.onCreate();
        }
    }

    public static JSONObject post(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.getOutputStream().close();
        InputStream in = c.getInputStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return new JSONObject(out.toString("UTF-8"));
    }

    private interface Check {
        boolean done();
    }

    private static void await(Check check) throws InterruptedException {
        for (int i = 0; i < 200 && !check.done(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void restoresCachedLoginAndLogsOut() throws Exception {
        GameAccountManager manager = GameAccountManager.getInstance();
        ShadowLooper.idleMainLooper();
        assertTrue(manager.isLoggedIn());
        assertEquals(RestartedApp.session, manager.getLoginSession());
        assertNotNull(manager.getCurrentUser());
        assertEquals(RestartedApp.uid, manager.getUserId());

        final boolean[] loggedOut = new boolean[1];
        manager.addListener(new GameAccountManager.LoginStateListener() {
            public void onLoggedIn() { }
            public void onUserChanged(GameUser user) { }
            public void onLoggedOut() { loggedOut[0] = true; }
        });
        final int[] result = {-1};
        manager.logoutAsync((resultCode, d) -> result[0] = resultCode);
        await(() -> result[0] != -1 && loggedOut[0]);
        assertEquals(0, result[0]);
        assertFalse(manager.isLoggedIn());
        assertEquals(0L, AccountEndpoints.current().currentUserId());
        assertFalse(SettingsStore.getInstance().getBoolean("cacheLoginState", true));
        assertEquals(0L, SettingsStore.getInstance().getLong("cacheUserId", -1L));
    }
}
