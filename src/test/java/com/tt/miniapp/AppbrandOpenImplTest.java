package com.tt.miniapp;

import android.app.Activity;
import android.content.Intent;

import com.ss.android.games.launch.LocalServer;
import com.tt.miniapphost.MiniappOpenTool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * A scheme whose url parameter, once decoded, holds a lone percent sign (a name "100%") still
 * opens the loader instead of throwing from the second decode.
 */
@RunWith(RobolectricTestRunner.class)
public class AppbrandOpenImplTest {

    @Test
    public void urlParameterWithPercentSignStillOpensLoader() throws Exception {
        LocalServer.start();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MiniappOpenTool.openAppbrand(host, "snssdk1288://microgame?app_id=tt_game_demo&launch_from=test"
                + "&url=%7B%22id%22%3A%22tt_game_demo%22%2C%22name%22%3A%22100%25%22%7D");
        Intent load = shadowOf(host).getNextStartedActivity();
        assertEquals(AppLoadActivity.class.getName(), load.getComponent().getClassName());
    }
}
