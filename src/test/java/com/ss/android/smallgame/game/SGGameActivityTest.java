package com.ss.android.smallgame.game;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bytedance.router.SchemeRouter;
import com.ss.android.common.smallgame.GameBean;
import com.ss.android.common.smallgame.MainInfoBean;
import com.ss.android.common.smallgame.network.GameDownloadManager;
import com.ss.android.games.launch.LocalServer;
import com.ss.android.smallgame.R;
import com.ss.android.smallgame.dialog.GameResultDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;

import static com.ss.android.games.launch.TestSupport.mainInfo;
import static com.ss.android.games.launch.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A game and the JSSDK come from the server; the route //SGGameActivity opens the PVP screen,
 * whose game loop runs tmg-core, PVP and game.js; the game asks ttGameBridge.JSCallNative for its
 * start info and reports the match (the opponent on the settlement panel), then plays to its end, and
 * the screen shows the result dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class SGGameActivityTest {

    @Test
    public void serverGameRunsAndReportsMatch() throws Exception {
        LocalServer.start();
        MainInfoBean info = mainInfo();
        GameBean game = info.getPVPGameList().get(0);
        GameDownloadManager manager = GameDownloadManager.getInstance();
        manager.downloadJssdk(info.getmJSSDKInfo());
        manager.startDownload(0, game, "click");
        String core = manager.getCoreDir();
        String gameDir = core + "/" + game.getmGameID() + "/" + game.getmVersion();
        waitFor(() -> new File(gameDir, "game.js").isFile() && new File(core, "sdk/PVP.js").isFile()
                && !manager.isJssdkDownloading());

        // What GameHelper.launchGameWithInvite puts in the route.
        Application app = RuntimeEnvironment.getApplication();
        Bundle bundle = new Bundle();
        bundle.putInt("game_id", game.getmGameID());
        bundle.putInt("gameVersion", game.getmVersion());
        bundle.putString("game_name", game.getmGameName());
        bundle.putString("game_file", gameDir);
        bundle.putString("pvp_file", core + "/sdk/PVP.js");
        bundle.putString("wagame_file", core + "/sdk/tmg-core.js");
        bundle.putString("enter_from", "click");
        SchemeRouter.buildRoute(app, "//SGGameActivity").withParam(bundle).open();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(SGGameActivity.class.getName(), intent.getComponent().getClassName());

        ActivityController<SGGameActivity> controller = Robolectric.buildActivity(SGGameActivity.class, intent).setup();
        SGGameActivity activity = controller.get();
        // The match (the opponent's panel) is on screen before the game plays.
        waitFor(() -> activity.settlementView.getVisibility() == View.VISIBLE);
        // The game plays to its end and reports it: the result dialog shows the win and the matched opponent.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof GameResultDialog);
        ArrayList<View> won = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(won, "胜利", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, won.size());
        ArrayList<View> opponentLine = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(opponentLine, "对手：勇敢的大熊", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, opponentLine.size());
        assertTrue("getInitInfo asked for the session", activity.isRunning);
        TextView opponent = activity.settlementView.findViewById(R.id.opponent_name_text);
        assertEquals("勇敢的大熊", opponent.getText().toString());
        assertEquals("room-" + game.getmGameID(), activity.roomId);
        activity.backButton.performClick(); // the top bar's back asks before leaving the game
        assertTrue(activity.isQuitting);
        controller.pause().stop().destroy();
    }

    /** Opened without the game's files, the screen closes before it sets up the game or its match animations. */
    @Test
    public void missingGameFilesFinishWithoutStartingTheGame() throws Exception {
        LocalServer.start();
        SGGameActivity activity = Robolectric.buildActivity(SGGameActivity.class, new Intent()).setup().get();
        assertTrue(activity.isFinishing());
        assertFalse(activity.isGameLoaded);
        assertNull(activity.pulseAnimator);
    }
}
