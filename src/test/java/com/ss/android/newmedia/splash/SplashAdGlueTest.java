package com.ss.android.newmedia.splash;

import android.content.Context;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.ss.android.ad.splash.SplashAdFactory;
import com.ss.android.ad.splash.SplashAdManager;
import com.ss.android.common.applog.AppLog;
import com.ss.android.games.launch.LocalServer;
import com.ss.android.games.launch.TestSupport;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

import pl.droidsonroids.gif.GifDrawable;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The splash-ad glue the app hands to the ad SDK at start fetches, downloads, shows and reports an ad. */
@RunWith(RobolectricTestRunner.class)
public class SplashAdGlueTest {
    private static final String GIF = "R0lGODlhAQABAIAAAP///wAAACH5BAEAAAAALAAAAAABAAEAAAICRAEAOw==";

    private static JsonObject ad(long id, String aid, long endTime) {
        JsonObject ad = new JsonObject();
        ad.addProperty("id", id);
        ad.addProperty("aid", aid);
        ad.addProperty("image", GIF);
        ad.addProperty("end_time", endTime);
        return ad;
    }

    @Test
    public void appGlueFetchesShowsAndReportsAd() throws Exception {
        LocalServer.start();
        Context app = RuntimeEnvironment.getApplication();
        SplashAdManager sdk = SplashAdFactory.getSplashAdManager(app);
        String aid = sdk.getAppInfo().getAid();
        long now = System.currentTimeMillis() / 1000;
        StubServer.state().array("splash_ads").add(ad(71, aid, now + 3600));
        StubServer.state().array("splash_ads").add(ad(72, aid, now - 1));

        JSONArray ads = sdk.getNetwork().fetchSplashAd("http://ad.example/api/ad/splash/?aid=" + aid)
                .getData().getJSONObject("data").getJSONArray("splash");
        assertEquals(1, ads.length());
        assertEquals(71, ads.getJSONObject(0).getLong("id"));

        File file = new File(app.getCacheDir(), "splash_71.gif");
        file.delete();
        assertTrue(sdk.getNetwork().downloadResource(ads.getJSONObject(0).getString("image_url"), file.getPath(), 1));
        ImageView view = new ImageView(app);
        AtomicBoolean played = new AtomicBoolean();
        sdk.getImageLoader().displayImage(view, file.getPath(), 1, () -> played.set(true));
        TestSupport.waitFor(played::get);
        assertTrue(view.getDrawable() instanceof GifDrawable);

        sdk.getEventListener().onEvent("splash_ad", "show", 71, 9, null);
        AppLog.LogEvent shown = null;
        for (AppLog.LogEvent e : AppLog.getRecentEvents()) if ("splash_ad".equals(e.tag)) shown = e;
        assertEquals("show", shown.label);
        assertEquals(71, shown.value);
        assertEquals(3, shown.params.getInt("ad_extra_type"));
    }

    @Test
    public void failedDownloadLeavesNoFile() throws Exception {
        LocalServer.start();
        Context app = RuntimeEnvironment.getApplication();
        File file = new File(app.getCacheDir(), "splash_missing.gif");
        assertFalse(SplashAdFactory.getSplashAdManager(app).getNetwork()
                .downloadResource("http://ad.example/api/ad/splash/image/404", file.getPath(), 1));
        assertFalse(file.exists() || new File(file.getPath() + ".tmp").exists());
    }

    @Test
    public void emptyTrackingUrlGivesFalse() {
        assertFalse(SplashAdFactory.getSplashAdManager(RuntimeEnvironment.getApplication()).getNetwork().sendRequest(""));
    }
}
