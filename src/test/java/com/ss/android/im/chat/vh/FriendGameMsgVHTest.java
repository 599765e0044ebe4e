package com.ss.android.im.chat.vh;

import android.content.Intent;
import android.view.View;

import com.ss.android.common.app.AppContext;
import com.ss.android.common.smallgame.SGGameManager;
import com.ss.android.im.ImTestApplication;
import com.ss.android.im.ImTestSupport;
import com.ss.android.im.R;
import com.ss.android.im.chat.activity.ChatActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;

/**
 * D6: a friend's game invitation arrives in the chat, is checked with the server and offered with
 * accept and decline; declining it tells the server, which then holds the invitation as rejected.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ImTestApplication.class)
public class FriendGameMsgVHTest {

    @Test
    public void decliningAnInviteReachesTheServer() throws Exception {
        final String base = ImTestSupport.startLoggedIn(1001L);
        Intent intent = new Intent(AppContext.getInstance(), ChatActivity.class).putExtra("uid", "2002");
        final ChatActivity activity = Robolectric.buildActivity(ChatActivity.class, intent).setup().get();
        assertTrue(ImTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return SGGameManager.getInstance().loadMainInfo(activity) != null;
            }
        }));

        final String token = get(base + "/invite/get_token?game_id=1&game_version=1&guest_user_id=1001")
                .getJSONObject("data").getString("token");
        String invite = new JSONObject().put("gameID", 1).put("gameName", "对战").put("coverImage", "")
                .put("gameVersion", 1).put("inviteToken", token).put("subtype", 1).toString();
        get(base + "/debug/im/send?from=2002&to=1001&type=11&text=" + URLEncoder.encode(invite, "UTF-8"));

        final View list = activity.findViewById(R.id.chat_message_list);
        assertTrue(ImTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                View decline = list.findViewById(R.id.game_reject);
                return ImTestSupport.hasText(list, "对战") && decline != null && decline.isShown();
            }
        }));
        list.findViewById(R.id.game_reject).performClick();

        assertTrue(ImTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return "reject".equals(get(base + "/invite/load_token?invitation_token=" + token)
                        .getJSONObject("data").getString("state"));
            }
        }));
    }

    private static JSONObject get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return new JSONObject(s.hasNext() ? s.next() : "{}");
        }
    }
}
