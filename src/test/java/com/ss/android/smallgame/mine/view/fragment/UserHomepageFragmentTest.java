package com.ss.android.smallgame.mine.view.fragment;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.ss.android.game.account.model.GameAccountManager;
import com.ss.android.games.launch.LocalServer;
import com.ss.android.smallgame.R;
import com.ss.android.smallgame.mine.view.SGMineActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.StubServer;

import static com.ss.android.games.launch.TestSupport.signIn;
import static com.ss.android.games.launch.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * On another user's homepage a friend request with its greeting reaches the server and the
 * button turns to "sent"; block (after its confirm dialog) and unblock from the more menu reach the
 * server, each with its own message.
 */
@RunWith(RobolectricTestRunner.class)
public class UserHomepageFragmentTest {

    @Test
    public void addFriendThenBlockAndUnblock() throws Exception {
        String base = LocalServer.start();
        Application app = RuntimeEnvironment.getApplication();
        long me = signIn("13800000031");
        waitFor(() -> GameAccountManager.getInstance().getCurrentUser() != null);

        Intent intent = new Intent(app, SGMineActivity.class).putExtra("enter_from", "search")
                .putExtra("userInfo", "{\"user_id\":20004,\"name\":\"橙子\",\"gender\":\"female\",\"avatar\":\"" + base + "/passport/avatar/default\"}");
        SGMineActivity activity = Robolectric.buildActivity(SGMineActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(R.id.btn_add_friend).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.input_submit).performClick();
        TextView addText = activity.findViewById(R.id.tv_add_friend);
        waitFor(() -> activity.getString(R.string.sg_friend_request_sent).contentEquals(addText.getText()));
        assertEquals(1, count("friend_invites", me, 20004L));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(R.id.iv_header).performClick();
        UserHomepageFragment page = (UserHomepageFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        PopupWindow menu = page.morePopupWindow;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        menu.getContentView().findViewById(R.id.tv_block).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        waitFor(() -> activity.getString(R.string.sg_block_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, count("blacklist", me, 20004L));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        menu.getContentView().findViewById(R.id.tv_block).performClick();
        waitFor(() -> activity.getString(R.string.sg_unblock_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, count("blacklist", me, 20004L));
    }

    /** Entries of the friend server's list key that go from a to b. */
    static int count(String key, long a, long b) {
        int n = 0;
        synchronized (StubServer.state().lock()) {
            for (JsonElement e : StubServer.state().array(key)) {
                if (e.isJsonArray()) {
                    JsonArray p = e.getAsJsonArray();
                    n += p.get(0).getAsLong() == a && p.get(1).getAsLong() == b ? 1 : 0;
                } else {
                    n += e.getAsJsonObject().get("from").getAsLong() == a && e.getAsJsonObject().get("to").getAsLong() == b ? 1 : 0;
                }
            }
        }
        return n;
    }
}
