package com.ss.android.article.base.feature.app.schema;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.bytedance.router.SchemeRouter;
import com.ss.android.games.launch.LocalServer;
import com.ss.android.im.chat.activity.ChatActivity;
import com.ss.android.smallgame.R;
import com.ss.android.smallgame.dialog.task.TaskRewardDialog;
import com.ss.android.smallgame.main.view.SmallGameMainActivity;
import com.tt.miniapp.AppLoadActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's deep links (sslocal:// and snssdk1288://, declared on AdsAppActivity) open the
 * screen their host names; the im link asks the small-game service for the chat screen; a shared
 * mini game's link (sg_share) opens it from the game center through the mini-game loader; a
 * task's route to the invite page turns the game center's tab; a snssdk1288://bt.notify link goes
 * through NotifyRoute to DialogManager, here to the task dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsAppActivityTest {

    @Test
    public void deepLinksOpenTheirScreens() throws Exception {
        LocalServer.start();
        Intent main = open("sslocal://sg_main");
        assertEquals(SmallGameMainActivity.class.getName(), main.getComponent().getClassName());

        Intent chat = open("snssdk1288://im?user_id=2002");
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("2002", chat.getStringExtra("uid"));

        Intent share = open("sslocal://sg_share?app_id=tt_game_demo&launch_from=share");
        SmallGameMainActivity center = Robolectric.buildActivity(SmallGameMainActivity.class, share).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Intent load = shadowOf(center).getNextStartedActivity();
        assertEquals(AppLoadActivity.class.getName(), load.getComponent().getClassName());
        assertTrue(load.getStringExtra("microapp_url").contains("app_id=tt_game_demo&launch_from=share"));
    }

    @Test
    public void taskLinksActOnTheGameCenter() throws Exception {
        LocalServer.start();
        SmallGameMainActivity main = Robolectric.buildActivity(SmallGameMainActivity.class).setup().get();
        // A task's link to the invite page turns the open game center to that tab (GameRouteInterceptor).
        SchemeRouter.buildRoute(main, "//small_game_main_activity?page=game_invite").withParam("from_task", true).open();
        assertEquals(1, ((ViewPager) main.findViewById(R.id.main_view_pager)).getCurrentItem());

        SchemeRouter.buildRoute(main, "snssdk1288://bt.notify/dialog?type=task").open();
        shadowOf(Looper.getMainLooper()).idle();
        boolean shown = false;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            shown |= dialog instanceof TaskRewardDialog && dialog.isShowing();
        }
        assertTrue(shown);
    }

    private static Intent open(String link) {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        assertEquals(AdsAppActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(view, 0).activityInfo.name);
        Activity activity = Robolectric.buildActivity(AdsAppActivity.class, view).create().get();
        assertTrue(activity.isFinishing());
        return shadowOf(activity).getNextStartedActivity();
    }
}
