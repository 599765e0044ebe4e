package com.ss.android.article.base.app;

import android.content.Context;
import android.view.View;

import com.ss.android.games.launch.LocalServer;
import com.ss.android.smallgame.R;
import com.ss.android.smallgame.config.SGGameConfig;
import com.ss.android.smallgame.main.view.SmallGameMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.ss.android.games.launch.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;

/**
 * A3 / B9: the main screen's delayed start fetches the app settings and stores them; the next main
 * screen shows the task icon and (logged out) the login button that the server's game config allows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppDataTest {

    @Test
    public void delayInitFetchesTheGameConfig() throws Exception {
        LocalServer.start();
        SmallGameMainActivity first = Robolectric.buildActivity(SmallGameMainActivity.class).setup().get();
        assertEquals(View.GONE, first.findViewById(R.id.main_task_icon).getVisibility());
        waitFor(() -> !RuntimeEnvironment.getApplication().getSharedPreferences(AppContext.PREFS, Context.MODE_PRIVATE)
                .getString("ttgame_settings_default", "").isEmpty());

        SmallGameMainActivity second = Robolectric.buildActivity(SmallGameMainActivity.class).setup().get();
        assertEquals(View.VISIBLE, second.findViewById(R.id.main_task_icon).getVisibility());
        assertEquals(View.VISIBLE, second.findViewById(R.id.main_login_button).getVisibility());
        assertEquals(1, SGGameConfig.load().getShowCheckin2());
    }
}
