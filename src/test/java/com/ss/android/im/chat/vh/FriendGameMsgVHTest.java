package com.ss.android.im.chat.vh;

import android.content.Intent;
import android.view.View;

import com.ss.android.common.app.AppContext;
import com.ss.android.common.smallgame.SGGameManager;
import com.ss.android.im.ImTestSupport;
import com.ss.android.im.R;
import com.ss.android.im.chat.activity.ChatActivity;
import com.ss.android.im.util.GameNetUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import static com.ss.android.games.launch.TestSupport.waitFor;
import static com.ss.android.games.launch.TestSupport.read;
import static org.junit.Assert.assertEquals;

/**
 * A friend's game invitation arrives in the chat, is checked with the server and offered with
 * accept and decline; declining it tells the server, which then holds the invitation as rejected.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendGameMsgVHTest {

    @Test
    public void decliningAnInviteReachesTheServer() throws Exception {
        final String base = ImTestSupport.startLoggedIn();
        Intent intent = new Intent(AppContext.getInstance(), ChatActivity.class).putExtra("uid", "2002");
        final ChatActivity activity = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        waitFor(50, () -> SGGameManager.getInstance().loadMainInfo(activity) != null);

        final String token = new JSONObject(read(base + "/invite/get_token?game_id=1&game_version=1&guest_user_id=" + ImTestSupport.me()))
                .getJSONObject("data").getString("token");
        String invite = new JSONObject().put("gameID", 1).put("gameName", "对战").put("coverImage", "")
                .put("gameVersion", 1).put("inviteToken", token).put("subtype", 1).toString();
        read(base + "/debug/im/send?from=2002&to=" + ImTestSupport.me() + "&type=11&text=" + URLEncoder.encode(invite, "UTF-8"));

        final View list = activity.findViewById(R.id.chat_message_list);
        waitFor(50, () -> {
            View decline = list.findViewById(R.id.game_reject);
            return ImTestSupport.hasText(list, "对战") && decline != null && decline.isShown();
        });
        list.findViewById(R.id.game_reject).performClick();

        waitFor(50, () -> "reject".equals(new JSONObject(read(base + "/invite/load_token?invitation_token=" + token))
                .getJSONObject("data").getString("state")));
    }

    @Test
    public void aDeclineTheServerRefusesIsReportedAsFailed() throws Exception {
        final String base = ImTestSupport.startLoggedIn();
        String token = new JSONObject(read(base + "/invite/get_token?game_id=1&game_version=1&guest_user_id=" + ImTestSupport.me()))
                .getJSONObject("data").getString("token");
        final List<String> answers = new ArrayList<>();
        GameNetUtils.IMResponseCallBack<String> callBack = new GameNetUtils.IMResponseCallBack<String>() {
            @Override
            public void onComplete(String data) {
                answers.add("complete");
            }

            @Override
            public void onFailed(int statusCode, String tip) {
                answers.add("failed");
            }
        };
        GameNetUtils.declineGame(token, callBack);
        waitFor(50, () -> answers.size() == 1);
        // The invitation is no longer open, so the server refuses the second decline.
        GameNetUtils.declineGame(token, callBack);
        waitFor(50, () -> answers.size() == 2);
        assertEquals("[complete, failed]", answers.toString());
    }
}
