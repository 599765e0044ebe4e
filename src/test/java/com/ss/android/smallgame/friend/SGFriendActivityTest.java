package com.ss.android.smallgame.friend;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ss.android.common.applog.AppLog;
import com.ss.android.game.account.model.GameAccountManager;
import com.ss.android.games.launch.LocalServer;
import com.ss.android.image.drawee.FrescoInitializer;
import com.ss.android.prefs.SettingsStore;
import com.ss.android.smallgame.AppResources;
import com.ss.android.smallgame.R;
import com.ss.android.smallgame.SmallGameTestApp;
import com.ss.android.smallgame.friend.data.FriendManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashSet;

import static com.ss.android.games.launch.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * C1: the friends screen lists the server's friends, copies the user's own UID and shares the
 * invite to WeChat with the title as subject (C6); opened on its requests page (the friend_notify
 * entry), accepting a request makes the asker a friend.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SmallGameTestApp.class)
public class SGFriendActivityTest {

    @Test
    public void friendListCopyUidAndAcceptRequest() throws Exception {
        LocalServer.start();
        Application app = RuntimeEnvironment.getApplication();
        AppLog.setAppContext((SmallGameTestApp) app);
        FrescoInitializer.init(app, new HashSet<>());
        SettingsStore.getInstance().putLong("cacheUserId", 4242L);
        SettingsStore.getInstance().putBoolean("cacheLoginState", true);
        GameAccountManager.getInstance().init(app);
        FriendManager.getInstance().init(app);
        FriendManager.getInstance().start(app);

        SGFriendActivity list = Robolectric.buildActivity(SGFriendActivity.class).setup().get();
        RecyclerView grid = list.findViewById(R.id.recycler_view);
        waitFor(() -> grid.getAdapter().getItemCount() == 2);
        layout(grid);
        assertEquals("小明", ((TextView) grid.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());
        grid.getChildAt(0).findViewById(R.id.tv_uid).performClick();
        ClipboardManager clip = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("4242", clip.getPrimaryClip().getItemAt(0).getText().toString());
        // WeChat invite: the share title goes out as the subject, the description after it.
        grid.getChildAt(0).findViewById(R.id.btn_share_other).performClick();
        Intent send = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(app.getString(AppResources.StringRes2.share_title), send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(app.getString(AppResources.StringRes2.share_default_desc)));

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
    }

    static void layout(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
    }
}
