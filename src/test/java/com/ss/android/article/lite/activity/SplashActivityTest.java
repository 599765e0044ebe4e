package com.ss.android.article.lite.activity;

import android.Manifest;
import android.support.v7.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.ss.android.games.launch.LocalServer;
import com.ss.android.newmedia.R;
import com.ss.android.prefs.SettingsStore;
import com.ss.android.smallgame.main.view.SmallGameMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import stubserver.SmallGameEndpoints;

import static com.ss.android.games.launch.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * On a new install the launch screen shows the welcome and then the privacy dialog; once both
 * are accepted it asks the game server's list and opens the main screen its flag names
 * (under_audit 1: the reduced grid, else the game center); later starts go on from the cached flag.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void launchOpensTheMainScreenTheServerFlagNames() throws Exception {
        LocalServer.start();
        SplashActivity first = start();
        Dialog welcome = ShadowDialog.getLatestDialog();
        assertTrue(welcome.isShowing());
        welcome.findViewById(R.id.welcome_btn_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog privacy = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotSame(welcome, privacy);
        assertTrue(privacy.isShowing());
        privacy.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> shadowOf(first).peekNextStartedActivity() != null);
        assertTrue(first.isFinishing());
        assertEquals(SmallGameMainActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());

        SmallGameEndpoints.current().setUnderAudit(1);
        try {
            // Later starts show no dialog: they go on at once from the cached flag and refresh it.
            SplashActivity second = start();
            assertEquals(SmallGameMainActivity.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
            waitFor(() -> SettingsStore.getInstance().getBoolean("sg_fake_entry", false));
            SplashActivity third = start();
            assertEquals("sg_fake_activity", shadowOf(third).getNextStartedActivity().getAction());
        } finally {
            SmallGameEndpoints.current().setUnderAudit(0);
        }
    }

    /** Starts the launcher as a home screen does (phone state granted). */
    private static SplashActivity start() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        return Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
    }
}
