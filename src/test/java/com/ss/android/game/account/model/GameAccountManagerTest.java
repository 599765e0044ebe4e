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

import stubserver.AccountEndpoints;

import static com.ss.android.games.launch.TestSupport.post;
import static com.ss.android.games.launch.TestSupport.smsLogin;
import static com.ss.android.games.launch.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * A login cached by an earlier run (session, flag and user in the settings store) is restored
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
                JSONObject data = smsLogin(base, "13800138000");
                session = data.getString("session_key");
                uid = data.getLong("user_id");
                user = new JSONObject(post(base + "/user_info/get/")).getJSONObject("data").toString();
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

    @Test
    public void restoresCachedLoginAndLogsOut() throws Exception {
        GameAccountManager manager = GameAccountManager.getInstance();
        ShadowLooper.idleMainLooper();
        assertTrue(manager.isLoggedIn());
        assertEquals(RestartedApp.session, manager.getLoginSession());
        assertNotNull(manager.getCurrentUser());
        assertEquals(RestartedApp.uid, manager.getUserId());

        // The start refreshes the user from the server and caches its id; a user logs out after that.
        waitFor(() -> SettingsStore.getInstance().getLong("cacheUserId", 0L) == RestartedApp.uid);
        final boolean[] loggedOut = new boolean[1];
        manager.addListener(new GameAccountManager.LoginStateListener() {
            public void onLoggedIn() { }
            public void onUserChanged(GameUser user) { }
            public void onLoggedOut() { loggedOut[0] = true; }
        });
        final int[] result = {-1};
        manager.logoutAsync((resultCode, d) -> result[0] = resultCode);
        waitFor(() -> result[0] != -1 && loggedOut[0]);
        assertEquals(0, result[0]);
        assertFalse(manager.isLoggedIn());
        assertEquals(0L, AccountEndpoints.current().currentUserId());
        assertFalse(SettingsStore.getInstance().getBoolean("cacheLoginState", true));
        assertEquals(0L, SettingsStore.getInstance().getLong("cacheUserId", -1L));
    }
}
