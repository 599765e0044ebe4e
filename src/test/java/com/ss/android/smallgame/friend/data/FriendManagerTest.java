package com.ss.android.smallgame.friend.data;

import android.app.Application;
import android.support.v7.app.AppCompatActivity;

import com.bytedance.common.newmedia.wschannel.model.WsChannelMsg;
import com.bytedance.common.wschannel.WsReceiverAdapter;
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
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

import static com.ss.android.games.launch.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;

/**
 * FriendManager loads the friend list from the friend server, publishes it to its observers
 * and keeps it in the SQLite cache (friend_system.db), where a new repository reads it back; a
 * friend's online state pushed on the long connection reaches the published list.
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

        // Social service 4, method -6: handed on from the channel's dispatcher thread, as WsChannelService does.
        // The list is edited in place, so the state is read as the observers are handed it.
        manager.start(app);
        List<String> shown = new CopyOnWriteArrayList<>();
        manager.observeFriends(owner, users -> users.stream().filter(u -> u.userId == 20001).forEach(u -> shown.add(String.valueOf(u.onlineDesc))));
        WsChannelMsg frame = new WsChannelMsg();
        frame.setService(4);
        frame.setMethod(-6);
        frame.setPayload("[{\"user_id\":20001,\"online_status\":1,\"online_status_desc\":\"在线\"}]".getBytes("UTF-8"));
        Thread dispatcher = new Thread(() -> WsReceiverAdapter.getInstance().sendWsMsg(frame));
        dispatcher.start();
        dispatcher.join();
        waitFor(() -> shown.contains("在线"));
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
