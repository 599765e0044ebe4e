package com.ss.android.smallgame.setting;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.bytedance.router.SchemeRouter;
import com.ss.android.common.smallgame.network.GameDownloadManager;
import com.ss.android.game.account.model.GameAccountManager;
import com.ss.android.games.launch.LocalServer;
import com.ss.android.smallgame.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static com.ss.android.games.launch.TestSupport.signIn;
import static com.ss.android.games.launch.TestSupport.waitFor;
import static com.ss.android.games.launch.TestSupport.read;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The settings screen, reached by the route the mine screen's row opens, shows the size
 * of the downloaded games on its clear-cache row, opens the user agreement, and its last row (shown
 * while logged in) signs the user out on the server after the confirm dialog and closes the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SGSettingActivityTest {

    @Test
    public void cacheRowShowsSizeAndLogoutSignsOut() throws Exception {
        String base = LocalServer.start();
        signIn("13800000017");
        File game = new File(GameDownloadManager.getInstance().getCoreDir(), "7/1/game.js");
        game.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(game)) {
            out.write(new byte[1536 * 1024]);
        }

        SchemeRouter.buildRoute(RuntimeEnvironment.getApplication(), "//game_setting_activity").open();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SGSettingActivity.class.getName(), intent.getComponent().getClassName());
        SGSettingActivity activity = Robolectric.buildActivity(SGSettingActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.setting_list);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(6, list.getAdapter().getItemCount());
        waitFor(() -> "1.50MB".contentEquals(((TextView) list.getChildAt(1).findViewById(R.id.settingAddress)).getText()));

        // The rows take a click only once more than 500 ms of uptime have passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        list.getChildAt(3).findViewById(R.id.settingItemLayout).performClick();
        assertEquals("/user_agreement.html", shadowOf(activity).getNextStartedActivity().getData().getPath());
        list.getChildAt(5).findViewById(R.id.settingItemLayout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        waitFor(activity::isFinishing);
        assertFalse(GameAccountManager.getInstance().isLoggedIn());
        assertTrue(read(base + "/user_info/get/").contains("未登录"));
    }
}
