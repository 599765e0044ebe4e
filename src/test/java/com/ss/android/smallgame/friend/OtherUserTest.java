package com.ss.android.smallgame.friend;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.bytedance.ttnet.utils.RetrofitUtils;
import com.ss.android.account.model.UserModel;
import com.ss.android.common.app.AppContext;
import com.ss.android.im.ImTestSupport;
import com.ss.android.im.LettersIndexer;
import com.ss.android.smallgame.R;
import com.ss.android.smallgame.balance.BalanceManager;
import com.ss.android.smallgame.dialog.checkin.ICheckInApi;
import com.ss.android.smallgame.dialog.SlideDialog;
import com.ss.android.smallgame.friend.data.FriendManager;
import com.ss.android.widget.badge.BadgeBuilder;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.AccountEndpoints;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static com.ss.android.games.launch.TestSupport.read;
import static com.ss.android.games.launch.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;

/**
 * Another user, played through the server's API as its own app calls it (its
 * session cookie, its device), reaches the started app: a friend request comes over the long
 * connection (unread count) and shows on the friends screen under the name the server knows the
 * user by; a game invite sent from its chat pops up. A seeded player has one name in the friend
 * list and in IM; check-in gold is the coin balance of the user who checked in, and another user
 * keeps its own coins and check-in count.
 */
@RunWith(RobolectricTestRunner.class)
public class OtherUserTest {

    @Test
    public void friendRequestAndGameInviteReachThisUser() throws Exception {
        String base = ImTestSupport.startLoggedIn();
        long me = ImTestSupport.me();
        // The other device signs in after this one: the server tells the two apart by their session cookies.
        call(base + "/passport/mobile/send_code/?mobile=13900002002", null, null);
        JSONObject other = new JSONObject(call(base + "/passport/mobile/sms_login/?mobile=13900002002&code="
                + AccountEndpoints.current().lastCode("13900002002"), null, null)).getJSONObject("data");
        long them = other.getLong("user_id");
        String session = "sessionid=" + other.getString("session_key");
        read(base + "/private_message/account/login_notify/?client_uid=" + them + "&device_id=9002");
        Application app = RuntimeEnvironment.getApplication();
        FriendManager.getInstance().start(app);
        // The friends screen's 好友请求 badge counts the unread requests; the -12 frame tells of a new one.
        SGFriendActivity friends = Robolectric.buildActivity(SGFriendActivity.class).setup().get();
        SGFriendActivityTest.layout(friends.findViewById(R.id.recycler_view));
        ViewGroup notice = (ViewGroup) friends.findViewById(R.id.notice_badge_anchor).getParent();
        BadgeBuilder badge = (BadgeBuilder) notice.getChildAt(notice.getChildCount() - 1);
        waitFor(() -> badge.getBadgeNumber() == 1);

        call(base + "/friends/invite/v1?to_user_id=" + me + "&desc=hi", session, null);
        waitFor(50, () -> badge.getBadgeNumber() == 2);
        Intent notify = new Intent(app, SGFriendActivity.class).putExtra("friend_extra_entry", 1);
        RecyclerView rows = Robolectric.buildActivity(SGFriendActivity.class, notify).setup().get().findViewById(R.id.request_list);
        waitFor(() -> {
            SGFriendActivityTest.layout(rows);
            return ImTestSupport.hasText(rows, "玩家2002");
        });
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (ImTestSupport.hasText(rows.getChildAt(i), "玩家2002")) rows.getChildAt(i).findViewById(R.id.action_button).performClick();
        }
        waitFor(() -> call(base + "/friends/list", session, null).contains("\"user_id\":" + me + ","));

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
        int gold = new JSONObject(call(base + "/check_in/check_in_action", session, null)).getJSONObject("data").getInt("rewardGold");
        assertEquals(gold, new JSONObject(call(base + "/task/money_balance", session, null)).getJSONObject("data").getInt("balance"));
        int[] coins = {-1};
        BalanceManager.addListener(balance -> coins[0] = balance);
        BalanceManager.requestBalance(7);
        waitFor(() -> coins[0] != -1);
        assertEquals(0, coins[0]);
        assertEquals(0, RetrofitUtils.createService("http://api.service.example/", ICheckInApi.class).getCheckInInfo().execute().body().data.getCheckInTimes());
    }

    /** POSTs body (or nothing) to url from the other device (its own cookie session, not this app's store); returns the answer. */
    private static String call(String url, String session, String body) throws Exception {
        Request.Builder request = new Request.Builder().url(url)
                .post(RequestBody.create(MediaType.parse("application/json"), body == null ? "{}" : body));
        if (session != null) {
            request.header("Cookie", session);
        }
        try (Response answer = new OkHttpClient().newCall(request.build()).execute()) {
            return answer.body().string();
        }
    }
}
