package com.ss.android.smallgame.dialog.invite;

import android.app.Dialog;

import com.ss.android.im.ImTestSupport;
import com.ss.android.smallgame.dialog.SlideDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.ss.android.games.launch.TestSupport.waitFor;

/**
 * On the started app (the manifest's Application registers InviteMessageObserver with
 * the IM client), the user signs in and the main screen opens, which starts IM after its first
 * frame; a game invite another player sends through the server comes over the long connection and
 * pops up as the top notice once its token checks out as still waiting.
 */
@RunWith(RobolectricTestRunner.class)
public class InviteMessageObserverTest {

    @Test
    public void pushedInviteShowsNotice() throws Exception {
        String base = ImTestSupport.startLoggedIn();
        long uid = ImTestSupport.me();
        ImTestSupport.sendInvite(base, uid);

        waitFor(50, () -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog instanceof SlideDialog && dialog.isShowing();
        });
    }
}
