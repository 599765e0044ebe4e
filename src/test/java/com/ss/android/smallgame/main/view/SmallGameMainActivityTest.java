package com.ss.android.smallgame.main.view;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ss.android.games.launch.LocalServer;
import com.ss.android.im.IMDepend;
import com.ss.android.im.helper.MessageHelper;
import com.ss.android.smallgame.R;
import com.ss.android.smallgame.mine.view.SGMineActivity;
import com.tt.miniapp.AppLoadActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static com.ss.android.games.launch.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The game-center screen opens with its two tabs; the games tab lists the server's games
 * and the invite tab shows the game assistant's row, whose unread messages light the tab's dot;
 * the avatar opens the mine screen. A closed screen's invite tab hears no more conversation news.
 */
@RunWith(RobolectricTestRunner.class)
public class SmallGameMainActivityTest {

    @Test
    public void mainScreenOpensWithBothTabs() throws Exception {
        LocalServer.start();
        SmallGameMainActivity activity = Robolectric.buildActivity(SmallGameMainActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.main_view_pager);
        assertEquals(2, pager.getAdapter().getCount());
        assertTrue(activity.gameListModel.isAdded());
        RecyclerView games = activity.gameListModel.getView().findViewById(R.id.game_list);
        waitFor(() -> games.getChildCount() > 2);

        activity.findViewById(R.id.main_tab_invite).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertTrue(activity.gameListHelper.isAdded());
        View dot = activity.findViewById(R.id.main_message_dot);
        waitFor(() -> dot.getVisibility() == View.VISIBLE);
        // Below the header: the game assistant's row.
        RecyclerView conversations = activity.gameListHelper.getView().findViewById(R.id.recycler_view);
        waitFor(() -> conversations.getChildCount() > 1);

        activity.findViewById(R.id.main_avatar).performClick();
        assertEquals(SGMineActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** The server's platform game in the games tab opens the mini-game loader with its app id. */
    @Test
    public void platformGameOpensMiniGame() throws Exception {
        LocalServer.start();
        SmallGameMainActivity activity = Robolectric.buildActivity(SmallGameMainActivity.class).setup().get();
        RecyclerView games = activity.gameListModel.getView().findViewById(R.id.game_list);
        ArrayList<View> found = new ArrayList<>();
        waitFor(() -> {
            games.findViewsWithText(found, "消消乐", View.FIND_VIEWS_WITH_TEXT);
            return !found.isEmpty();
        });
        View item = found.get(0);
        while (item.getParent() != games) {
            item = (View) item.getParent();
        }
        item.performClick();
        Intent load = shadowOf(activity).getNextStartedActivity();
        assertEquals(AppLoadActivity.class.getName(), load.getComponent().getClassName());
        assertTrue(load.getStringExtra("microapp_url").startsWith("snssdk1288://microgame?launch_from=game_center&app_id=tt_game_demo&"));
    }

    @Test
    public void closedScreenStopsListeningToConversations() throws Exception {
        LocalServer.start();
        ActivityController<SmallGameMainActivity> controller = Robolectric.buildActivity(SmallGameMainActivity.class).setup();
        GameInviteFragment invite = controller.get().gameListHelper;
        Field field = MessageHelper.class.getDeclaredField("mConversationListeners");
        field.setAccessible(true);
        List<?> listeners = (List<?>) field.get(IMDepend.inst().getMessageHelper());
        assertTrue(listeners.contains(invite));
        controller.pause().stop().destroy();
        assertFalse(listeners.contains(invite));
    }
}
