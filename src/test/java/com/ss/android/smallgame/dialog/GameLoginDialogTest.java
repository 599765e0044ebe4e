package com.ss.android.smallgame.dialog;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ss.android.game.account.ui.GameLoginActivity;
import com.ss.android.games.launch.LocalServer;
import com.ss.android.smallgame.R;
import com.ss.android.smallgame.friend.data.FriendManager;
import com.ss.android.smallgame.recent.SGRecentActivity;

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
 * A logged-out user who taps "add friend" gets the login prompt with the caller's title; its
 * mobile button opens the login screen and "later" closes the prompt.
 */
@RunWith(RobolectricTestRunner.class)
public class GameLoginDialogTest {

    @Test
    public void loggedOutAddFriendShowsLoginPrompt() throws Exception {
        LocalServer.start();
        Application app = RuntimeEnvironment.getApplication();
        FriendManager.getInstance().start(app);
        SGRecentActivity activity = Robolectric.buildActivity(SGRecentActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);

        list.getChildAt(0).findViewById(R.id.invite_button).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof GameLoginDialog && dialog.isShowing());
        assertEquals(activity.getString(R.string.sg_login_to_add_friend), ((TextView) dialog.findViewById(R.id.login_title)).getText().toString());

        dialog.findViewById(R.id.login_mobile).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GameLoginActivity.class.getName(), next.getComponent().getClassName());
        dialog.findViewById(R.id.login_later).performClick();
        assertTrue(!dialog.isShowing());
    }
}
