package com.ss.android.smallgame.balance;

import com.ss.android.games.launch.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;

/** B9: the coin balance is fetched from the task server, handed to listeners and stored. */
@RunWith(RobolectricTestRunner.class)
public class BalanceManagerTest {
    @Test
    public void fetchesBalance() throws Exception {
        LocalServer.start();
        StubServer.state().setInt("balance", 1280);
        final int[] seen = {-1};
        BalanceManager.addListener(balance -> seen[0] = balance);
        BalanceManager.requestBalance(7);
        for (int i = 0; i < 200 && seen[0] == -1; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
        assertEquals(1280, seen[0]);
        assertEquals(1280, BalanceManager.getBalance());
    }
}
