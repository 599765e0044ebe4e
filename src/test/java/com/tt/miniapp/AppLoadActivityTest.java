package com.tt.miniapp;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.ss.android.games.launch.LocalServer;
import com.tt.miniapphost.MiniappOpenTool;
import com.tt.miniapp.game.TTAppbrandGameActivity;
import com.tt.miniapphost.placeholder.MiniappTabActivity0;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicReference;

import static com.ss.android.games.launch.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A mini game opened by its scheme goes through AppLoadActivity (meta and package from the
 * server) to the game screen (a MiniappTabActivity slot with the TTAppbrandGameActivity proxy), whose game.js runs
 * and reaches the storage handler; the renderer's first paint opens the title menu to the user.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLoadActivityTest {

    @Test
    public void schemeOpensGameThroughLoader() throws Exception {
        LocalServer.start();
        Application app = RuntimeEnvironment.getApplication();

        // Opened from a screen of the host, as GameHelper.openMicroGame does.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MiniappOpenTool.openAppbrand(host, "snssdk1288://microgame?app_id=tt_game_demo&launch_from=test");
        Intent load = shadowOf(host).getNextStartedActivity();
        assertEquals(AppLoadActivity.class.getName(), load.getComponent().getClassName());
        AppLoadActivity loader = Robolectric.buildActivity(AppLoadActivity.class, load).setup().get();
        AtomicReference<Intent> game = new AtomicReference<>();
        waitFor(() -> {
            game.set(shadowOf(loader).getNextStartedActivity());
            return game.get() != null;
        });
        // The first process slot's host screen; app_type 2 gives it the game proxy.
        assertEquals(MiniappTabActivity0.class.getName(), game.get().getComponent().getClassName());
        ActivityController<MiniappTabActivity0> screen = Robolectric.buildActivity(MiniappTabActivity0.class, game.get()).setup();
        assertTrue(screen.get().getActivityProxy() instanceof TTAppbrandGameActivity);
        waitFor(() -> "yes".equals(app.getSharedPreferences("tma_storage_tt_game_demo", 0).getString("opened", null)));
        // The title menu opens once the renderer reports its first paint (which also ends the loading view).
        View more = screen.get().findViewById(R.id.minigame_more);
        waitFor(() -> {
            more.performClick();
            return ShadowDialog.getLatestDialog() != null
                    && ShadowDialog.getLatestDialog().findViewById(R.id.appbrand_menu_container) != null;
        });
        screen.pause().stop().destroy();
    }

    /** A game opened with a start page (a shared link's query) gets that page and query as its launch options. */
    @Test
    public void startPageReachesGame() throws Exception {
        LocalServer.start();
        Application app = RuntimeEnvironment.getApplication();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MiniappOpenTool.openAppbrand(host, "snssdk1288://microgame?app_id=tt_game_demo&launch_from=test&start_page=index%3Ffrom%3Dshare");
        AppLoadActivity loader = Robolectric.buildActivity(AppLoadActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        AtomicReference<Intent> game = new AtomicReference<>();
        waitFor(() -> {
            game.set(shadowOf(loader).getNextStartedActivity());
            return game.get() != null;
        });
        ActivityController<MiniappTabActivity0> screen = Robolectric.buildActivity(MiniappTabActivity0.class, game.get()).setup();
        waitFor(() -> "yes".equals(app.getSharedPreferences("tma_storage_tt_game_demo", 0).getString("opened", null)));
        // The game's launch options, read on its JS thread.
        AtomicReference<String> launch = new AtomicReference<>();
        AppbrandApplicationImpl.getInst().executeInGLThread(() ->
                launch.set(((V8Runtime) AppbrandApplication.getInst().getRuntime()).getV8().executeStringScript("__wxConfig.launch")));
        waitFor(() -> launch.get() != null);
        JSONObject options = new JSONObject(launch.get());
        assertEquals("index", options.getString("path"));
        assertEquals("share", options.getJSONObject("query").getString("from"));
        screen.pause().stop().destroy();
    }
}
