package com.ss.android.smallgame.mine.view;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ss.android.common.applog.AppLog;
import com.ss.android.game.account.model.GameAccountManager;
import com.ss.android.games.launch.LocalServer;
import com.ss.android.image.drawee.FrescoInitializer;
import com.ss.android.prefs.SettingsStore;
import com.ss.android.smallgame.R;
import com.ss.android.smallgame.SmallGameTestApp;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Scanner;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * C3: my profile (SGMineActivity with isMine, as the main screen's avatar opens it) shows the
 * signed-in user's name from the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SmallGameTestApp.class)
public class SGMineActivityTest {

    @Test
    public void showsOwnProfile() throws Exception {
        String base = LocalServer.start();
        String mobile = "13800000023";
        post(base + "/passport/mobile/send_code/?mobile=" + mobile);
        String code = new JSONObject(read(base + "/debug/sms/code/?mobile=" + mobile)).getJSONObject("data").getString("code");
        post(base + "/passport/mobile/sms_login/?mobile=" + mobile + "&code=" + code);
        Application app = RuntimeEnvironment.getApplication();
        AppLog.setAppContext((SmallGameTestApp) app);
        FrescoInitializer.init(app, new HashSet<>());
        SettingsStore.getInstance().putBoolean("cacheLoginState", true);
        GameAccountManager.getInstance().init(app);
        waitFor(() -> GameAccountManager.getInstance().getCurrentUser() != null);

        Intent intent = new Intent(app, SGMineActivity.class).putExtra("isMine", true);
        SGMineActivity activity = Robolectric.buildActivity(SGMineActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_game_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 1920);
        assertEquals("玩家0023", ((TextView) list.getChildAt(0).findViewById(R.id.mine_profile_name)).getText().toString());
    }

    static void post(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod("POST");
        c.getResponseCode();
        c.disconnect();
    }

    static String read(String url) throws Exception {
        try (InputStream in = new URL(url).openStream(); Scanner s = new Scanner(in, StandardCharsets.UTF_8.name())) {
            return s.useDelimiter("\\A").hasNext() ? s.next() : "";
        }
    }

    static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(25);
        }
        throw new AssertionError("condition not met in time");
    }
}
