package com.ss.android.article.base.app;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ss.android.article.base.feature.app.schema.AdsAppActivity;
import com.ss.android.game.account.ui.GameLoginActivity;
import com.ss.android.games.launch.LocalServer;
import com.ss.android.smallgame.R;
import com.ss.android.smallgame.config.SGGameConfig;
import com.ss.android.smallgame.dialog.checkin.CheckInDialog;
import com.ss.android.smallgame.dialog.task.TaskRewardDialog;
import com.ss.android.smallgame.main.view.SmallGameMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static com.ss.android.games.launch.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main screen's delayed start fetches the app settings and stores them; the next main
 * screen shows the task icon and (logged out) the login button that the server's game config allows;
 * they open the task dialog and the login screen, and a check-in link opens the check-in dialog.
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

        second.findViewById(R.id.main_task_icon).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof TaskRewardDialog);
        shadowOf(second).clearNextStartedActivities();
        second.findViewById(R.id.main_login_button).performClick();
        assertEquals(GameLoginActivity.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
        Robolectric.buildActivity(AdsAppActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("sslocal://checkin_dialog"))).create();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CheckInDialog && ShadowDialog.getLatestDialog().isShowing());
    }
}
