package com.tt.miniapp;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.ss.android.games.launch.LocalServer;
import com.tt.miniapphost.MiniappOpenTool;
import com.tt.miniapphost.placeholder.MiniappService0;
import com.tt.miniapphost.placeholder.MiniappTabActivity0;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.util.concurrent.atomic.AtomicReference;

import static com.ss.android.games.launch.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A mini app opened by its sslocal://microapp scheme goes through AppLoadActivity to the mini-app screen
 * (TTAppbrandTabUI in a MiniappTabActivity slot), whose app-service.js runs and gets the route of its first page.
 */
@RunWith(RobolectricTestRunner.class)
public class TTAppbrandTabUITest {

    @Test
    public void schemeOpensMiniAppPage() throws Exception {
        // The screen counts frames while shown: frames run only as the clock is moved on (waitFor).
        ShadowChoreographer.setPaused(true);
        LocalServer.start();
        Application app = RuntimeEnvironment.getApplication();

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MiniappOpenTool.openAppbrand(host, "sslocal://microapp?app_id=tt_app_demo&launch_from=test");
        Intent load = shadowOf(host).getNextStartedActivity();
        AppLoadActivity loader = Robolectric.buildActivity(AppLoadActivity.class, load).setup().get();
        AtomicReference<Intent> page = new AtomicReference<>();
        waitFor(25, () -> {
            Intent preload = shadowOf(app).getNextStartedService(); // the slot's process comes up
            if (preload != null) {
                Robolectric.buildService(MiniappService0.class, preload).startCommand(0, 1);
            }
            page.set(shadowOf(loader).getNextStartedActivity());
            return page.get() != null;
        });
        assertEquals(MiniappTabActivity0.class.getName(), page.get().getComponent().getClassName());
        MiniappTabActivity0 screen = Robolectric.buildActivity(MiniappTabActivity0.class, page.get()).setup().get();
        assertTrue(screen.getActivityProxy() instanceof TTAppbrandTabUI);
        // app-service.js answers the page route by a storage call through the bridge.
        waitFor(25, () -> "pages/index".equals(app.getSharedPreferences("tma_storage_tt_app_demo", 0).getString("route", null)));
        assertEquals("小程序示例", screen.getTitle().toString());
    }
}
