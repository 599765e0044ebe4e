package com.ss.android.smallgame;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ss.android.games.launch.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static com.ss.android.games.launch.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The reduced game grid fills from the server's game list and, on its next start, shows the
 * list it cached before the network answers.
 */
@RunWith(RobolectricTestRunner.class)
public class SGFakeActivityTest {

    @Test
    public void gridShowsFetchedGamesThenTheCachedList() throws Exception {
        LocalServer.start();
        // The launch screen opens it by action.
        Intent open = new Intent("sg_fake_activity");
        assertEquals(SGFakeActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(open, 0).activityInfo.name);
        ActivityController<SGFakeActivity> first = Robolectric.buildActivity(SGFakeActivity.class, open).setup();
        RecyclerView list = first.get().findViewById(R.id.fake_list);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        int games = first.get().getAdapter().getItems().size();
        assertTrue(games > 1);
        shadowOf(Looper.getMainLooper()).idle();
        TextView name = list.getChildAt(0).findViewById(R.id.tv_game_name);
        assertEquals(first.get().getAdapter().getItems().get(0).getmGameName(), name.getText().toString());
        first.pause().stop().destroy();

        ActivityController<SGFakeActivity> second = Robolectric.buildActivity(SGFakeActivity.class).create();
        assertEquals(games, second.get().getAdapter().getItems().size());
    }
}
