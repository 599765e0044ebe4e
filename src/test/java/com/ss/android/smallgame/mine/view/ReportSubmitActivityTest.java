package com.ss.android.smallgame.mine.view;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ss.android.games.launch.LocalServer;
import com.ss.android.smallgame.R;
import com.ss.android.smallgame.SmallGameTestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.Callable;

import stubserver.StubServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * C5: the report screen, opened by its "report_activity" action, sends the typed text with the
 * reported user and reason to the report server and closes once the server accepts it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SmallGameTestApp.class)
public class ReportSubmitActivityTest {

    @Test
    public void typedReportReachesTheServer() throws Exception {
        LocalServer.start();
        Intent intent = new Intent("report_activity").putExtra("userId", 20002L).putExtra("type", 4);
        assertTrue(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0) != null);
        intent.setClass(RuntimeEnvironment.getApplication(), ReportSubmitActivity.class);
        ReportSubmitActivity activity = Robolectric.buildActivity(ReportSubmitActivity.class, intent).setup().get();

        ((EditText) activity.findViewById(R.id.et_submit)).setText("他一直骂人");
        activity.findViewById(R.id.submit).performClick();

        waitFor(() -> reported(20002L, 4, "他一直骂人"));
        waitFor(activity::isFinishing);
    }

    static boolean reported(long accusee, int type, String content) {
        synchronized (StubServer.state().lock()) {
            for (JsonElement e : StubServer.state().array("reports")) {
                JsonObject r = e.getAsJsonObject();
                if (r.get("accusee").getAsLong() == accusee && r.get("accuse_type").getAsInt() == type
                        && r.get("content").getAsString().equals(content)) {
                    return true;
                }
            }
        }
        return false;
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
