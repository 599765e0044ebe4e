package com.ss.android.smallgame.friend;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ss.android.game.account.model.GameAccountManager;
import com.ss.android.games.launch.LocalServer;
import com.ss.android.smallgame.R;
import com.ss.android.smallgame.friend.data.FriendManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.ss.android.games.launch.TestSupport.signIn;
import static com.ss.android.games.launch.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The friends screen lists the server's friends, copies the user's own UID and shares the
 * invite to WeChat with the title as subject; opened on its requests page (the friend_notify
 * entry), accepting a request makes the asker a friend; on its search page (entry 2) a seeded
 * user's UID finds that user and a wrong one is told apart.
 */
@RunWith(RobolectricTestRunner.class)
public class SGFriendActivityTest {

    @Test
    public void friendListCopyUidAndAcceptRequest() throws Exception {
        LocalServer.start();
        Application app = RuntimeEnvironment.getApplication();
        long me = signIn("13800000042");
        FriendManager.getInstance().start(app);

        SGFriendActivity list = Robolectric.buildActivity(SGFriendActivity.class).setup().get();
        RecyclerView grid = list.findViewById(R.id.recycler_view);
        waitFor(() -> grid.getAdapter().getItemCount() == 2);
        layout(grid);
        assertEquals("小明", ((TextView) grid.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());
        grid.getChildAt(0).findViewById(R.id.tv_uid).performClick();
        ClipboardManager clip = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(String.valueOf(me), clip.getPrimaryClip().getItemAt(0).getText().toString());
        // WeChat invite: the share title goes out as the subject, the description (naming the user) after it.
        grid.getChildAt(0).findViewById(R.id.btn_share_other).performClick();
        Intent send = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(app.getString(R.string.sg_share_title), send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(GameAccountManager.getInstance().getCurrentUser().name));

        Intent notify = new Intent(app, SGFriendActivity.class).putExtra("friend_extra_entry", 1);
        SGFriendActivity requests = Robolectric.buildActivity(SGFriendActivity.class, notify).setup().get();
        RecyclerView rows = requests.findViewById(R.id.request_list);
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        layout(rows);
        View row = rows.getChildAt(0);
        assertEquals("小红", ((TextView) row.findViewById(R.id.name_text)).getText().toString());
        row.findViewById(R.id.action_button).performClick();
        waitFor(() -> {
            layout(grid);
            return grid.getAdapter().getItemCount() == 3;
        });

        SGFriendActivity search = Robolectric.buildActivity(SGFriendActivity.class, new Intent(app, SGFriendActivity.class).putExtra("friend_extra_entry", 2)).setup().get();
        EditText input = search.findViewById(R.id.search_input);
        RecyclerView results = search.findViewById(R.id.result_list);
        // Each keystroke writes the query into the hint inside the empty view (search_hint).
        input.setText("20003");
        assertTrue(((TextView) search.findViewById(R.id.search_hint)).getText().toString().contains("20003"));
        search.findViewById(R.id.search_empty_view).performClick();
        waitFor(() -> results.getVisibility() == View.VISIBLE && results.getAdapter().getItemCount() == 1);
        layout(results);
        assertEquals("阿强", ((TextView) results.getChildAt(0).findViewById(R.id.user_name)).getText().toString());
        input.setText("99999");
        search.findViewById(R.id.search_empty_view).performClick();
        waitFor(() -> "该用户不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    static void layout(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
    }
}
