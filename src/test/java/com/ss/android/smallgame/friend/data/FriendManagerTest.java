package com.ss.android.smallgame.friend.data;

import android.app.Application;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;

import com.ss.android.game.account.model.entity.GameUser;
import com.ss.android.games.launch.LocalServer;
import com.ss.android.smallgame.friend.data.local.FriendRepositoryImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * C2: FriendManager loads the friend list from the friend server, publishes it to its observers
 * and keeps it in the SQLite cache (friend_system.db), where a new repository reads it back.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendManagerTest {

    @Test
    public void friendListIsPublishedAndCachedInSqlite() throws Exception {
        LocalServer.start();
        Application app = RuntimeEnvironment.getApplication();
        AppCompatActivity owner = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FriendManager manager = FriendManager.getInstance();
        manager.init(app);
        AtomicReference<List<GameUser>> published = new AtomicReference<>();
        manager.observeFriends(owner, published::set);

        manager.loadFriendsAsync();
        waitFor(() -> names(published.get()).contains("小明"));

        List<String> cached = names(new FriendRepositoryImpl(app).getFriends());
        assertEquals(names(published.get()), cached);
        assertTrue(cached.contains("小明"));
    }

    static List<String> names(List<GameUser> users) {
        List<String> names = new ArrayList<>();
        if (users != null) {
            for (GameUser u : users) {
                names.add(u.name);
            }
        }
        return names;
    }

    static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(25);
        }
        throw new AssertionError("condition not met in time");
    }
}
