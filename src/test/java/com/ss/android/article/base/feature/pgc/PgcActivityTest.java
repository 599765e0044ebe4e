package com.ss.android.article.base.feature.pgc;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.ss.android.article.share.entity.ShareMenuItem;
import com.ss.android.games.launch.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.List;

import static com.ss.android.games.launch.TestSupport.openLink;
import static com.ss.android.games.launch.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The pgcprofile link opens the media profile, which loads its entry from the server, and "add to home screen" asks the launcher for a shortcut to it. */
@RunWith(RobolectricTestRunner.class)
public class PgcActivityTest {

    @Test
    public void profileLoadsAndShortcutTargetsIt() throws Exception {
        LocalServer.start();
        Application app = RuntimeEnvironment.getApplication();
        PgcActivity activity = Robolectric.buildActivity(PgcActivity.class, openLink("sslocal://pgcprofile?media_id=9001")).setup().get();
        TextView title = activity.findViewById(com.ss.android.newmedia.R.id.title);
        waitFor(() -> activity.entryItem != null);
        assertEquals("小游戏日报", title.getText().toString());
        assertTrue(activity.getIntent().getData().toString().contains("media_id=9001"));

        ShareMenuItem shortcut = new ShareMenuItem(20, 0, 0);
        assertTrue(activity.onShareItemClick(shortcut, null, null));
        List<Intent> sent = Shadows.shadowOf(app).getBroadcastIntents();
        Intent install = sent.get(sent.size() - 1);
        assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", install.getAction());
        Intent target = install.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        assertEquals(9001L, target.getLongExtra("mediaid", 0));
        assertEquals("desktop", target.getStringExtra("enter_from"));
    }
}
