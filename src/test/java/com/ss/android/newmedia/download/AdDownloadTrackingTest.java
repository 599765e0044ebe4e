package com.ss.android.newmedia.download;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Environment;

import com.ss.android.common.applog.AppLog;
import com.ss.android.common.download.DownloadProxy;
import com.ss.android.games.launch.LocalServer;
import com.ss.android.newmedia.download.common.AppDownloadInfoManager;
import com.ss.android.newmedia.download.common.DownloadTaskUtils;
import com.ss.android.smallgame.main.view.SmallGameMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.io.File;
import java.nio.file.Files;

import stubserver.StubServer;

import static com.ss.android.games.launch.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * App-ad downloads run from the server with their notification; the app's AdDownloadReceiver
 * reports a failure at once (dropping the ad's record), a finished one once the main screen is up,
 * and the app's install.
 */
@RunWith(RobolectricTestRunner.class)
public class AdDownloadTrackingTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void adDownloadsAreNotifiedAndReported() throws Exception {
        LocalServer.start();
        StubServer.state().array("ad_apps").add(new com.google.gson.JsonParser().parse("{name:game,content:APK-BYTES}"));
        ShadowNotificationManager notes = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));

        File apk = new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "game.apk");
        PackageInfo game = new PackageInfo();
        game.packageName = "com.example.game";
        // Robolectric cannot read an apk: the downloaded file is declared the package's.
        shadowOf(app.getPackageManager()).setPackageArchiveInfo(apk.getPath(), game);
        int ok = start("game", 42);
        int failed = start("gone", 43);
        assertTrue((notes.getNotification(ok).flags & Notification.FLAG_ONGOING_EVENT) != 0);
        waitFor(() -> AppDownloadInfoManager.getDownloadInfoByAdId(43) == null
                && (notes.getNotification(ok).flags & Notification.FLAG_ONGOING_EVENT) == 0);

        assertEquals(100, notes.getNotification(ok).extras.getInt(Notification.EXTRA_PROGRESS));
        assertEquals("APK-BYTES", new String(Files.readAllBytes(apk.toPath()), "UTF-8"));
        assertEquals("重新下载", notes.getNotification(failed).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(1002, event("download_failed").params.getInt("fail_status"));
        assertEquals(43, event("download_failed").value);
        assertNull(event("download_finish"));

        Robolectric.buildActivity(SmallGameMainActivity.class).setup();
        waitFor(() -> event("download_finish") != null);
        assertEquals("42", event("download_finish").params.getString("value"));

        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.game")));
        waitFor(() -> event("install_finish") != null);
        assertEquals("42", event("install_finish").params.getString("value"));
        assertNull(notes.getNotification(ok));
    }

    /** Starts an ad's app download as an ad does: its record, the task, the task's extra "adId##..##log_extra". */
    private int start(String name, long adId) {
        AppDownloadInfoManager.saveOrRemoveDownInfo(new AppDownloadInfoManager.DownloadInfo(adId, System.currentTimeMillis(), 0), false);
        long id = DownloadTaskUtils.addDownloadTask("http://ad.example/api/ad/app/" + name + ".apk", null, true, app, "Ad " + adId, null, true, true, true);
        DownloadProxy.getInstance().registerDownloadListener(app, id, null, null, 0, adId + "##0##ext");
        return (int) id;
    }

    private static AppLog.LogEvent event(String label) {
        for (AppLog.LogEvent e : AppLog.getRecentEvents()) {
            if ("embeded_ad".equals(e.tag) && (label.equals(e.label) || label.equals(e.params.optString("label")))) {
                return e;
            }
        }
        return null;
    }
}
