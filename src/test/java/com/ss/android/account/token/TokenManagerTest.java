package com.ss.android.account.token;

import android.app.Application;

import com.ss.android.games.launch.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.AccountEndpoints;

import static com.ss.android.games.launch.TestSupport.waitFor;
import static org.junit.Assert.assertTrue;

/** An enabled token heartbeat first changes the token on the server, then beats. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TokenManagerTest {
    @Test
    public void heartbeatReachesServer() throws Exception {
        LocalServer.start();
        TokenManager.init(RuntimeEnvironment.getApplication(), new TokenConfig().setBeatInterval(100L).setEnabled(true));
        waitFor(100, () -> AccountEndpoints.current().tokenBeats() >= 2);
        assertTrue(TokenClient.getInstance().changeSucceeded);
    }
}
