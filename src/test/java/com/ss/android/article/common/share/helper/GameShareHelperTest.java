package com.ss.android.article.common.share.helper;

import android.app.Application;
import android.content.Intent;

import com.ss.android.article.share.entity.ShareAction;
import com.ss.android.games.launch.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import static com.ss.android.games.launch.TestSupport.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The share helper fetches the user's share token and puts it in the invite link it sends to QQ. */
@RunWith(RobolectricTestRunner.class)
public class GameShareHelperTest {

    @Test
    public void inviteLinkCarriesServerToken() throws Exception {
        LocalServer.start();
        Application app = RuntimeEnvironment.getApplication();
        GameShareHelper helper = GameShareHelper.getInstance(app, true);
        waitFor(() -> !ShareTokenManager.getInstance().getToken().isEmpty());
        String token = ShareTokenManager.getInstance().getToken();
        assertFalse(token.isEmpty());
        helper.share(ShareAction.qq, GameShareHelper.ShareType.INVITE, "101", "五子棋", "来一局");
        Intent started = Shadows.shadowOf(app).getNextStartedActivity();
        Intent send = Intent.ACTION_CHOOSER.equals(started.getAction())
                ? (Intent) started.getParcelableExtra(Intent.EXTRA_INTENT) : started;
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.endsWith("/share/?share_type=invite&token=" + token + "&game_id=101"));
    }
}
