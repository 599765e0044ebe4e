package com.ss.android.appbrand;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Looper;

import com.ss.android.game.account.model.GameAccountManager;
import com.ss.android.games.launch.LocalServer;
import com.tt.miniapp.AcrossProcessBridge;
import com.tt.miniapphost.GlobalData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import static com.ss.android.games.launch.TestSupport.signIn;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A mini app reads the host's user through the cross-process data provider; when the user
 * logs out, the account listener the SDK init registered wipes the mini apps' storage.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountWipeTest {

    @Test
    public void logoutWipesMiniappStorage() throws Exception {
        LocalServer.start();
        Application app = RuntimeEnvironment.getApplication();
        signIn("13900139007");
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
}
