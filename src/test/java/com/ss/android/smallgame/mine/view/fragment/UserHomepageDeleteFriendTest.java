package com.ss.android.smallgame.mine.view.fragment;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.ss.android.games.launch.LocalServer;
import com.ss.android.smallgame.R;
import com.ss.android.smallgame.friend.data.FriendManager;
import com.ss.android.smallgame.mine.view.SGMineActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static com.ss.android.games.launch.TestSupport.signIn;
import static com.ss.android.games.launch.TestSupport.waitFor;
import static com.ss.android.smallgame.mine.view.fragment.UserHomepageFragmentTest.count;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * On a friend's homepage whose profile has no gender, 删除好友 (after its confirm dialog) removes the
 * friendship on the server and tells so. Its own class: the signed-in account and the dialogs'
 * shared click guard are static and would carry over from another test in the same run.
 */
@RunWith(RobolectricTestRunner.class)
public class UserHomepageDeleteFriendTest {

    @Test
    public void deleteFriendWithoutGender() throws Exception {
        LocalServer.start();
        Application app = RuntimeEnvironment.getApplication();
        long me = signIn("13800000032");
        FriendManager.getInstance().start(app);
        waitFor(() -> FriendManager.getInstance().getFriendById(20001L) != null);

        Intent intent = new Intent(app, SGMineActivity.class).putExtra("enter_from", "friend_list")
                .putExtra("userInfo", "{\"user_id\":20001,\"name\":\"小明\",\"friend_status\":1}");
        SGMineActivity activity = Robolectric.buildActivity(SGMineActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(R.id.iv_header).performClick();
        UserHomepageFragment page = (UserHomepageFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        page.morePopupWindow.getContentView().findViewById(R.id.tv_delete_friend).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, count("friendships", me, 20001L) + count("friendships", 20001L, me));
    }
}
