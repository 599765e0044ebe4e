package com.ss.android.smallgame.friend.data;

import android.app.Application;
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
import java.util.concurrent.atomic.AtomicReference;

import static com.ss.android.games.launch.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;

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
        AtomicReference<List<GameUser>> published = new AtomicReference<>();
        manager.observeFriends(owner, published::set);

        manager.loadFriendsAsync();
        // The list is published before it is saved, so both are waited for.
        waitFor(() -> names(published.get()).contains("小明") && names(new FriendRepositoryImpl(app).getFriends()).contains("小明"));
        assertEquals(names(published.get()), names(new FriendRepositoryImpl(app).getFriends()));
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
}
