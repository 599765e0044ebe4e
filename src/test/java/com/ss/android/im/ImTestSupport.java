package com.ss.android.im;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ss.android.article.common.module.service.ServiceLocator;
import com.ss.android.chat.client.IIMClient;
import com.ss.android.chat.client.im.IIMSDKService;
import com.ss.android.game.account.model.GameAccountManager;
import com.ss.android.games.launch.LocalServer;
import com.ss.android.games.launch.TestSupport;
import com.ss.android.smallgame.main.view.SmallGameMainActivity;

import org.json.JSONObject;
import org.robolectric.Robolectric;

import java.net.URLEncoder;

/**
 * Shared steps of the IM tests: a user signs in and the main screen opens, which starts IM,
 * waiting while the main looper runs, and the other chat user driven through the replacement server.
 */
public final class ImTestSupport {
    private ImTestSupport() {
    }

    /** Signs a user in (unless one is), opens the main screen and waits until IM is online; returns the server's URL. */
    public static String startLoggedIn() throws Exception {
        String base = LocalServer.start();
        if (!GameAccountManager.getInstance().isLoggedIn()) {
            TestSupport.signIn("13900001001");
        }
        Robolectric.buildActivity(SmallGameMainActivity.class).setup();
        TestSupport.waitFor(50, () -> {
            IIMClient client = ServiceLocator.get(IIMClient.class);
            return client != null && client.getService(IIMSDKService.class).isIMOnline();
        });
        return base;
    }

    /** The signed-in user's id. */
    public static long me() {
        return GameAccountManager.getInstance().getUserId();
    }

    /** The other user sends a text through the server (its /debug/im/send side). */
    public static String sendAsOtherUser(String base, long from, long to, String text) throws Exception {
        return TestSupport.post(base + "/debug/im/send?from=" + from + "&to=" + to + "&text=" + URLEncoder.encode(text, "UTF-8"));
    }

    /**
     * User 3003 sends the user uid a game invite (五子棋) through the server, with a token the
     * server hands out for it (its /invite/get_token side).
     */
    public static void sendInvite(String base, long uid) throws Exception {
        String token = new JSONObject(TestSupport.post(base + "/invite/get_token?game_id=1&game_version=1&guest_user_id=" + uid))
                .getJSONObject("data").getString("token");
        String invite = new JSONObject().put("gameID", 1).put("gameName", "五子棋").put("gameVersion", 1)
                .put("inviteToken", token).put("subtype", 1).toString();
        TestSupport.post(base + "/debug/im/send?from=3003&to=" + uid + "&type=11&text=" + URLEncoder.encode(invite, "UTF-8"));
    }

    /** Whether a shown text (not an input field) under view contains text. */
    public static boolean hasText(View view, String text) {
        if (view instanceof TextView && !(view instanceof EditText) && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
