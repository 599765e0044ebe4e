package com.ss.android.games.launch;

import android.widget.EditText;

import com.ss.android.common.smallgame.MainInfoBean;
import com.ss.android.common.smallgame.network.SGNetworkHelper;
import com.ss.android.game.account.model.GameAccountManager;
import com.ss.android.game.account.ui.GameLoginActivity;
import com.ss.android.game.account.ui.login.view.VerifyCodeView;
import com.ss.game.account.R;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import stubserver.AccountEndpoints;

/** Shared steps of the tests: waiting while the main looper runs, and plain calls to the replacement server. */
public final class TestSupport {
    private TestSupport() {
    }

    /** Runs the main looper (its clock stands still) until the condition holds; fails after 15 s. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        waitFor(0, condition);
    }

    /** As waitFor(condition), the looper's clock moving on stepMillis a round so that delayed posts run. */
    public static void waitFor(long stepMillis, Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 600; i++) {
            ShadowLooper.idleMainLooper(stepMillis, TimeUnit.MILLISECONDS);
            if (condition.call()) {
                return;
            }
            Thread.sleep(25);
        }
        throw new AssertionError("condition not met in time");
    }

    /** Opens link as the system does (VIEW to the screen the manifest names for it); returns the intent that screen starts. */
    public static android.content.Intent openLink(String link) throws Exception {
        android.content.Intent view = new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(link));
        String router = org.robolectric.RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(view, 0).activityInfo.name;
        android.app.Activity activity = org.robolectric.Robolectric.buildActivity(
                Class.forName(router).asSubclass(android.app.Activity.class), view).create().get();
        return org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
    }

    /** POSTs "{}" to url; returns the answer. */
    public static String post(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.getOutputStream().write("{}".getBytes("UTF-8"));
        return text(c.getInputStream());
    }

    /** GETs url; returns the answer. */
    public static String read(String url) throws Exception {
        return text(new URL(url).openStream());
    }

    private static String text(InputStream in) throws Exception {
        try (Scanner s = new Scanner(in, "UTF-8")) {
            return s.useDelimiter("\\A").hasNext() ? s.next() : "";
        }
    }

    /** Signs mobile in with the SMS code the server sent it; returns the login answer's data. */
    public static JSONObject smsLogin(String base, String mobile) throws Exception {
        post(base + "/passport/mobile/send_code/?mobile=" + mobile);
        String code = new JSONObject(read(base + "/debug/sms/code/?mobile=" + mobile)).getJSONObject("data").getString("code");
        return new JSONObject(post(base + "/passport/mobile/sms_login/?mobile=" + mobile + "&code=" + code)).getJSONObject("data");
    }

    /** Signs mobile in as a user does (login screen, the SMS code the server sent); returns the user id. */
    public static long signIn(String mobile) throws Exception {
        GameLoginActivity login = Robolectric.buildActivity(GameLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.phone_input)).setText(mobile);
        login.findViewById(R.id.submit_button).performClick();
        waitFor(() -> AccountEndpoints.current().lastCode(mobile) != null);
        ((VerifyCodeView) login.findViewById(R.id.verify_code_view)).getEditText().setText(AccountEndpoints.current().lastCode(mobile));
        waitFor(() -> GameAccountManager.getInstance().isLoggedIn());
        return GameAccountManager.getInstance().getUserId();
    }

    /** The games list (main info) from the server, as the games tab fetches it. */
    public static MainInfoBean mainInfo() throws Exception {
        AtomicReference<MainInfoBean> info = new AtomicReference<>();
        SGNetworkHelper.fetchMainInfo(new SGNetworkHelper.ResultCallback<MainInfoBean>() {
            @Override
            public void onComplete(MainInfoBean data) {
                info.set(data);
            }

            @Override
            public void onFailed(int code, String msg) {
                throw new AssertionError("main info failed: " + code + " " + msg);
            }
        });
        waitFor(() -> info.get() != null);
        return info.get();
    }
}
