package com.ss.android.smallgame.mine.view;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ss.android.game.account.model.GameAccountManager;
import com.ss.android.games.launch.LocalServer;
import com.ss.android.smallgame.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.ss.android.games.launch.TestSupport.signIn;
import static com.ss.android.games.launch.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;

/**
 * My profile (SGMineActivity with isMine, as the main screen's avatar opens it) shows the
 * signed-in user's name from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class SGMineActivityTest {

    @Test
    public void showsOwnProfile() throws Exception {
        LocalServer.start();
        Application app = RuntimeEnvironment.getApplication();
        // Logged out first: the avatar has no image (a null uri).
        Robolectric.buildActivity(SGMineActivity.class, new Intent(app, SGMineActivity.class).putExtra("isMine", true)).setup();
        signIn("13800000023");
        waitFor(() -> GameAccountManager.getInstance().getCurrentUser() != null);

        Intent intent = new Intent(app, SGMineActivity.class).putExtra("isMine", true);
        SGMineActivity activity = Robolectric.buildActivity(SGMineActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_game_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        assertEquals("玩家0023", ((TextView) list.getChildAt(0).findViewById(R.id.mine_profile_name)).getText().toString());
    }
}
