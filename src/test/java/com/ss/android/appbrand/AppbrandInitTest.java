package com.ss.android.appbrand;

import android.app.Application;
import android.os.Looper;

import com.ss.android.games.launch.LocalServer;
import com.tt.miniapphost.GlobalData;
import com.tt.miniapphost.ModeManager;
import com.tt.miniapphost.dynamic.BaseBundleManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import ss.android.appbrand.AppbrandUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start inits the mini-app SDK with the host's initializer (its native modules,
 * here the host's "logclient", get registered) and asks the server for the JS SDK; the newer base
 * bundle the server offers is downloaded and installed over the built-in one.
 */
@RunWith(RobolectricTestRunner.class)
public class AppbrandInitTest {

    /** The server is up before the app starts (runs before the Application is made). */
    @BeforeClass
    public static void server() throws Exception {
        LocalServer.start();
    }

    @Test
    public void startInitsSdkAndUpdatesJsSdk() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertNotNull(ModeManager.getInst().get("logclient"));
        for (int i = 0; i < 400 && BaseBundleManager.getCurrentBaseVersion(app) != 101; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertEquals(101, BaseBundleManager.getCurrentBaseVersion(app));
        assertEquals("0.0.1.1", AppbrandUtil.getSdkUpdateVersionStr(app));
        assertTrue(new File(GlobalData.getAppServiceDir(app), "tmg-core.js").length() > 0);
        assertTrue(AppbrandUtil.isCurrentDevicesSupport(app));
    }
}
