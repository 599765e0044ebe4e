package com.ss.android.im;

import com.ss.android.article.common.module.service.ServiceLocator;
import com.ss.android.chat.client.IIMClient;
import com.ss.android.chat.client.im.IIMSDKService;
import com.ss.android.game.account.model.GameAccountManager;
import com.ss.android.games.launch.LocalServer;
import com.ss.android.games.launch.TestSupport;
import com.ss.android.newmedia.settings.ImSettings;
import com.ss.android.smallgame.R;
import com.ss.android.smallgame.main.view.SmallGameMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.ss.android.games.launch.TestSupport.waitFor;
import static org.junit.Assert.assertFalse;

/**
 * The main screen's first frame runs StartupTasks, which loads the IM plugin (DependRegistry ->
 * IMDependImpl) and initialises the chat SDK; a user who then signs in gets IM through the main
 * screen's login listener: IMDepend fetches the IM token from the server and logs the SDK in, the
 * server's online answer puts the SDK online, and a friend's message shows on the invite tab.
 * Signing out takes IM offline.
 */
@RunWith(RobolectricTestRunner.class)
public class IMStartTest {

    @Test
    public void signInBringsImOnlineAndSignOutTakesItOffline() throws Exception {
        String base = LocalServer.start();
        SmallGameMainActivity main = Robolectric.buildActivity(SmallGameMainActivity.class).setup().get();
        TestSupport.signIn("13900001001");
        waitFor(50, IMStartTest::imOnline);
        assertFalse(ImSettings.getImToken().isEmpty());

        ImTestSupport.sendAsOtherUser(base, 20001L, ImTestSupport.me(), "在吗");
        main.findViewById(R.id.main_tab_invite).performClick();
        waitFor(50, () -> ImTestSupport.hasText(main.findViewById(R.id.main_view_pager), "在吗"));

        GameAccountManager.getInstance().logoutAsync(null);
        waitFor(50, () -> !imOnline());
    }

    private static boolean imOnline() {
        return ServiceLocator.get(IIMClient.class).getService(IIMSDKService.class).isIMOnline();
    }
}
