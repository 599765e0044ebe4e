package com.ss.android.smallgame.balance;

import com.ss.android.games.launch.LocalServer;
import com.ss.android.prefs.SettingsStore;
import com.ss.android.smallgame.DeviceIDChangeActivity;
import com.ss.android.smallgame.dialog.GameLoginDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

import static com.ss.android.games.launch.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The coin balance is fetched from the task server, handed to listeners and stored; a
 * logged-out user with over 30 hours of use gets the login dialog at the next screen's start.
 */
@RunWith(RobolectricTestRunner.class)
public class BalanceManagerTest {
    @Test
    public void fetchesBalance() throws Exception {
        LocalServer.start();
        StubServer.state().setInt("balance", 1280);
        final int[] seen = {-1};
        BalanceManager.addListener(balance -> seen[0] = balance);
        BalanceManager.requestBalance(7);
        waitFor(() -> seen[0] != -1);
        assertEquals(1280, seen[0]);
        assertEquals(1280, BalanceManager.getBalance());
    }

    @Test
    public void loginNagAfterThirtyHoursOfUse() {
        ActivityController<DeviceIDChangeActivity> screen = Robolectric.buildActivity(DeviceIDChangeActivity.class).create();
        SettingsStore.getInstance().putLong("duration", 31L * 3600 * 1000);
        screen.start();
        assertTrue(ShadowDialog.getLatestDialog() instanceof GameLoginDialog);
        assertEquals(0L, SettingsStore.getInstance().getLong("duration", -1));
    }
}
