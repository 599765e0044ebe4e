package com.ss.android.common.smallgame.network;

import com.ss.android.common.smallgame.GameBean;
import com.ss.android.common.smallgame.GameVersionStore;
import com.ss.android.common.smallgame.MainInfoBean;
import com.ss.android.games.launch.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import com.ss.android.smallgame.SmallGameTestApp;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

import static com.ss.android.games.launch.TestSupport.mainInfo;
import static com.ss.android.games.launch.TestSupport.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * B1: the games tab's list comes from the server; downloading a game fetches its zip, checks the
 * md5, unzips it into game_new_core/<id>/<version> and records the version.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SmallGameTestApp.class)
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
    }
}
