package com.ss.android.smallgame.recent;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bytedance.router.SchemeRouter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ss.android.games.launch.LocalServer;
import com.ss.android.smallgame.R;
import com.ss.android.smallgame.friend.data.FriendManager;
import com.ss.android.smallgame.mine.view.SGMineActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

import static com.ss.android.games.launch.TestSupport.signIn;
import static com.ss.android.games.launch.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The route the invite tab opens reaches the recent-opponents screen, which lists the
 * opponent the server knows; its invite button sends a friend request to that opponent, and the row
 * opens the opponent's profile through its route.
 */
@RunWith(RobolectricTestRunner.class)
public class SGRecentActivityTest {

    @Test
    public void listsRecentOpponentAndSendsFriendRequest() throws Exception {
        LocalServer.start();
        Application app = RuntimeEnvironment.getApplication();
        signIn("13800000033");
        FriendManager.getInstance().start(app);

        SchemeRouter.buildRoute(app, "//SGRecentActivity").open();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(SGRecentActivity.class.getName(), intent.getComponent().getClassName());
        SGRecentActivity activity = Robolectric.buildActivity(SGRecentActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        waitFor(() -> activity.adapter.getItemCount() > 0);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        View row = list.getChildAt(0);
        assertEquals("阿强", ((TextView) row.findViewById(R.id.name_text)).getText().toString());
        assertEquals("五子棋", ((TextView) row.findViewById(R.id.game_text)).getText().toString());

        row.findViewById(R.id.invite_button).performClick();
        waitFor(() -> "已申请".contentEquals(((TextView) row.findViewById(R.id.info_text)).getText()));
        boolean sent = false;
        synchronized (StubServer.state().lock()) {
            for (JsonElement e : StubServer.state().array("friend_invites")) {
                JsonObject inv = e.getAsJsonObject();
                sent |= inv.get("to").getAsLong() == 20003L && inv.get("desc").getAsString().contains("五子棋");
            }
        }
        assertTrue(sent);

        row.performClick();
        assertEquals(SGMineActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
