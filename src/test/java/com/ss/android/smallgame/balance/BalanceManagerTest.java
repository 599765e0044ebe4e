package com.ss.android.smallgame.balance;

import com.ss.android.games.launch.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

import static com.ss.android.games.launch.TestSupport.waitFor;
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
        waitFor(() -> seen[0] != -1);
        assertEquals(1280, seen[0]);
        assertEquals(1280, BalanceManager.getBalance());
    }
}
