package com.ss.android.common.smallgame.network;

import android.app.Application;
import android.content.Intent;

import com.ss.android.common.smallgame.GameBean;
import com.ss.android.common.smallgame.GameVersionStore;
import com.ss.android.common.smallgame.JSSDKBean;
import com.ss.android.common.smallgame.MainInfoBean;
import com.ss.android.game.account.ui.GameLoginActivity;
import com.ss.android.games.launch.LocalServer;
import com.ss.android.smallgame.utils.GameHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

import static com.ss.android.games.launch.TestSupport.mainInfo;
import static com.ss.android.games.launch.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The games tab's list comes from the server; downloading a game fetches its zip, checks the
 * md5, unzips it into game_new_core/<id>/<version> and records the version; with the JSSDK in,
 * GameHelper launches it (logged out: through sign-in). A JSSDK update that fails is not recorded,
 * so it is tried again.
 */
@RunWith(RobolectricTestRunner.class)
public class GameDownloadManagerTest {

    @Test
    public void gameZipIsDownloadedCheckedAndUnzipped() throws Exception {
        LocalServer.start();
        MainInfoBean info = mainInfo();
        GameBean game = info.getPVPGameList().get(0);
        assertFalse(GameVersionStore.getInstance().hasVersion(game.getmGameID()));

        AtomicReference<String> result = new AtomicReference<>();
        GameDownloadManager manager = GameDownloadManager.getInstance();
        manager.registerDownloadCallback(new GameDownloadManager.DownloadCallback() {
            @Override
            public void onStartDownload(int index, int gameId) {
            }

            @Override
            public void onDownLoadProgress(int index, int gameId, int progress) {
            }

            @Override
            public void onDownLoadSuccess(int index, int gameId, GameBean gameBean) {
                result.set("success");
            }

            @Override
            public void onDownLoadCancel(int index, int gameId) {
                result.set("cancel");
            }

            @Override
            public void onDownLoadFailed(int index, int gameId) {
                result.set("failed");
            }
        });
        manager.startDownload(0, game, "click");
        waitFor(() -> result.get() != null);

        assertTrue("download " + result.get(), "success".equals(result.get()));
        File dir = new File(manager.getCoreDir() + "/" + game.getmGameID() + "/" + game.getmVersion());
        assertNotNull(dir.list());
        assertTrue(new File(dir, "game.js").isFile());
        assertTrue(GameVersionStore.getInstance().hasVersion(game.getmGameID()));

        manager.downloadJssdk(info.getmJSSDKInfo());
        waitFor(() -> !manager.isJssdkDownloading());
        Application app = RuntimeEnvironment.getApplication();
        GameHelper.launchGame(app, game, true, info.getmJSSDKInfo(), GameHelper.EnterFrom.game_center);
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(GameLoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(dir, new File(login.getStringExtra("game_file")));
    }

    @Test
    public void failedJssdkDownloadKeepsTheUpdatePending() throws Exception {
        LocalServer.start();
        JSSDKBean sdk = mainInfo().getmJSSDKInfo();
        sdk.setmVersion(sdk.getmVersion() + 1); // a new version whose archive does not match its md5
        sdk.setmMD5SUm("0");
        GameDownloadManager manager = GameDownloadManager.getInstance();
        manager.downloadJssdk(sdk);
        waitFor(() -> !manager.isJssdkDownloading());
        assertTrue(GameVersionStore.getInstance().isJssdkMd5Changed(String.valueOf(sdk.getmVersion())));
    }
}
