package com.ss.android.smallgame;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ss.android.games.launch.LocalServer;
import com.ss.android.image.ImageLoader;
import com.ss.android.smallgame.friend.data.FriendManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import static com.ss.android.games.launch.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A4: the reduced game grid fills from the server's game list and, on its next start, shows the
 * list it cached before the network answers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SmallGameTestApp.class)
public class SGFakeActivityTest {

    @Test
    public void gridShowsFetchedGamesThenTheCachedList() throws Exception {
        LocalServer.start();
        // The Application's onCreate does these in the app.
        ImageLoader.init(RuntimeEnvironment.getApplication(), true);
        FriendManager.getInstance().init(RuntimeEnvironment.getApplication());
        ActivityController<SGFakeActivity> first = Robolectric.buildActivity(SGFakeActivity.class).setup();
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
