package com.ss.android.smallgame.friend;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.ss.android.account.model.UserModel;
import com.ss.android.article.common.module.service.ServiceLocator;
import com.ss.android.common.app.AppContext;
import com.ss.android.common.smallgame.SmallGameDepend;
import com.ss.android.games.launch.LocalServer;
import com.ss.android.im.ImTestSupport;
import com.ss.android.im.LettersIndexer;
import com.ss.android.smallgame.R;
import com.ss.android.smallgame.balance.BalanceManager;
import com.ss.android.smallgame.dialog.SlideDialog;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;
import java.util.concurrent.atomic.AtomicInteger;

import static com.ss.android.games.launch.TestSupport.read;
import static com.ss.android.games.launch.TestSupport.smsLogin;
import static com.ss.android.games.launch.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;

/**
 * B8 / C1 / C7 / D10: another user, played through the server's API as its own app calls it (its
 * session cookie, its device), reaches the started app: a friend request comes over the long
 * connection (unread count) and shows on the friends screen under the name the server knows the
 * user by; a game invite sent from its chat pops up. A seeded player has one name in the friend
 * list and in IM; check-in gold is the coin balance.
 */
@RunWith(RobolectricTestRunner.class)
public class OtherUserTest {

    @Test
    public void friendRequestAndGameInviteReachThisUser() throws Exception {
        String base = LocalServer.start();
        JSONObject other = smsLogin(base, "13900002002");
        long them = other.getLong("user_id");
        String session = "sessionid=" + other.getString("session_key");
        read(base + "/private_message/account/login_notify/?client_uid=" + them + "&device_id=9002");
        ImTestSupport.startLoggedIn();
        long me = ImTestSupport.me();
        AtomicInteger unread = new AtomicInteger();
        ServiceLocator.getOrLoad(SmallGameDepend.class).registerGlobalFriendRequestCallback(unread::set);

        call(base + "/friends/invite/v1?to_user_id=" + me + "&desc=hi", session, null);
        waitFor(50, () -> unread.get() > 0);
        Application app = RuntimeEnvironment.getApplication();
        Intent notify = new Intent(app, SGFriendActivity.class).putExtra("friend_extra_entry", 1);
        RecyclerView rows = Robolectric.buildActivity(SGFriendActivity.class, notify).setup().get().findViewById(R.id.request_list);
        waitFor(() -> {
            SGFriendActivityTest.layout(rows);
            return ImTestSupport.hasText(rows, "玩家2002");
        });

        String token = new JSONObject(read(base + "/invite/get_token?device_id=9002&game_id=1&game_version=1&guest_user_id=" + me))
                .getJSONObject("data").getString("token");
        String invite = new JSONObject().put("gameID", 1).put("gameName", "五子棋").put("gameVersion", 1)
                .put("inviteToken", token).put("subtype", 1).toString();
        call(base + "/im/v1/SendMessage", null, new JSONObject().put("cmd", 5).put("device_id", "9002").put("send_message",
                new JSONObject().put("to_id", me).put("type", 11).put("content", invite)).toString());
        waitFor(50, () -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog instanceof SlideDialog && dialog.isShowing();
        });

        LettersIndexer indexer = LettersIndexer.inst(AppContext.getInstance());
        indexer.query(20001L);
        waitFor(50, () -> {
            UserModel model = indexer.queryFromCache(20001L);
            return model != null && "小明".equals(model.getUserName());
        });
        int gold = new JSONObject(read(base + "/check_in/check_in_action")).getJSONObject("data").getInt("rewardGold");
        int[] coins = {-1};
        BalanceManager.addListener(balance -> coins[0] = balance);
        BalanceManager.requestBalance(7);
        waitFor(() -> coins[0] != -1);
        assertEquals(gold, coins[0]);
    }

    /** POSTs body (or nothing) to url with the Cookie header session; returns the answer. */
    private static String call(String url, String session, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        if (session != null) {
            c.setRequestProperty("Cookie", session);
        }
        c.getOutputStream().write((body == null ? "{}" : body).getBytes("UTF-8"));
        try (Scanner s = new Scanner(c.getInputStream(), "UTF-8")) {
            return s.useDelimiter("\\A").hasNext() ? s.next() : "";
        }
    }
}
