package com.ss.android.appbrand;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Looper;

import com.ss.android.common.app.AppContext;
import com.ss.android.common.applog.AppLog;
import com.ss.android.game.account.model.GameAccountManager;
import com.ss.android.games.launch.LocalServer;
import com.ss.android.prefs.SettingsStore;
import com.ss.android.smallgame.SmallGameTestApp;
import com.tt.miniapp.AcrossProcessBridge;
import com.tt.miniapphost.AppbrandContext;
import com.tt.miniapphost.GlobalData;
import com.tt.miniapphost.host_bridge.CrossProcessHostDataProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import stubserver.AccountEndpoints;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * E7: a mini app reads the host's user through the cross-process data provider; when the user
 * logs out, the account listener the SDK init registered wipes the mini apps' storage.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SmallGameTestApp.class)
public class AccountWipeTest {

    @Test
    public void logoutWipesMiniappStorage() throws Exception {
        String base = LocalServer.start();
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(CrossProcessHostDataProvider.class, app.getPackageName() + ".appbrand");
        AppbrandContext.init(app, app.getPackageName(), true, GameAppbrandInitializer.getInstance(app));
        // A user signed in with the server earlier; the app restores the login at start.
        String mobile = "13900139007";
        post(base + "/passport/mobile/send_code/", "mobile=" + mobile);
        post(base + "/passport/mobile/sms_login/", "mobile=" + mobile + "&code=" + AccountEndpoints.current().lastCode(mobile));
        AppLog.setAppContext(AppContext.getInstance());
        SettingsStore.getInstance().putBoolean("cacheLoginState", true);
        GameAccountManager.getInstance().init(app);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AcrossProcessBridge.getUserInfo(app).isLogin);

        SharedPreferences storage = app.getSharedPreferences("tma_storage_tt_game_demo", 0);
        storage.edit().putString("best", "42").commit();
        assertTrue(new File(GlobalData.getAppbrandBaseFile(app), "tt_game_demo/1.0.0").mkdirs());

        GameAccountManager.getInstance().logoutAsync(null);
        for (int i = 0; i < 400 && storage.contains("best"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertFalse(storage.contains("best"));
        assertFalse(AcrossProcessBridge.getUserInfo(app).isLogin);
    }

    private static void post(String url, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        c.getInputStream().close();
    }
}
