package com.ss.android.im;

import android.os.Looper;

import com.ss.android.article.common.module.service.ServiceLocator;
import com.ss.android.article.lite.startup.StartupTasks;
import com.ss.android.chat.client.IIMClient;
import com.ss.android.chat.client.im.IIMSDKService;
import com.ss.android.common.app.AppContext;
import com.ss.android.common.applog.AppLog;
import com.ss.android.game.account.model.GameAccountManager;
import com.ss.android.games.launch.LocalServer;
import com.ss.android.newmedia.settings.ImSettings;
import com.ss.android.prefs.SettingsStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * D1: at app start with a restored login, StartupTasks loads the IM plugin (DependRegistry ->
 * IMDependImpl), IMDepend initialises the chat SDK, fetches the IM token from the server and logs
 * the SDK in; the server's online answer puts the SDK online.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ImTestApplication.class)
public class IMStartTest {

    @Test
    public void appStartFetchesTokenAndBringsImOnline() throws Exception {
        LocalServer.start();
        AppLog.setAppContext(AppContext.getInstance());
        SettingsStore.getInstance().putLong("cacheUserId", 1001L);
        SettingsStore.getInstance().putBoolean("cacheLoginState", true);
        GameAccountManager.getInstance().init(AppContext.getInstance());
        assertTrue(GameAccountManager.getInstance().isLoggedIn());

        StartupTasks.onAppStart(AppContext.getInstance());

        IIMClient client = ServiceLocator.get(IIMClient.class);
        long deadline = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < deadline
                && !(client != null && client.getService(IIMSDKService.class).isIMOnline())) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            client = ServiceLocator.get(IIMClient.class);
        }
        assertFalse(ImSettings.getImToken().isEmpty());
        assertTrue(client.getService(IIMSDKService.class).isIMOnline());
    }
}
