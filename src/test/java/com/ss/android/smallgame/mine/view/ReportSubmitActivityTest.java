package com.ss.android.smallgame.mine.view;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.widget.EditText;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ss.android.games.launch.LocalServer;
import com.ss.android.smallgame.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.StubServer;

import static com.ss.android.games.launch.TestSupport.waitFor;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The report screen, opened by its "report_activity" action, uploads the picked photo and sends
 * its address with the typed text, the reported user and the reason to the report server, and
 * closes once the server accepts it.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportSubmitActivityTest {

    @Test
    public void reportWithPhotoReachesTheServer() throws Exception {
        LocalServer.start();
        Intent intent = new Intent("report_activity").putExtra("userId", 20002L).putExtra("type", 4);
        assertTrue(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0) != null);
        intent.setClass(RuntimeEnvironment.getApplication(), ReportSubmitActivity.class);
        ReportSubmitActivity activity = Robolectric.buildActivity(ReportSubmitActivity.class, intent).setup().get();

        pickPhoto(activity, "shot.png");

        ((EditText) activity.findViewById(R.id.et_submit)).setText("他一直骂人");
        activity.findViewById(R.id.submit).performClick();

        waitFor(() -> reported(20002L, 4, "他一直骂人"));
        waitFor(activity::isFinishing);
    }

    /** A picked photo alone allows submitting, also after text was typed and deleted again. */
    @Test
    public void photoKeepsSubmitOnAfterTextIsCleared() throws Exception {
        LocalServer.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportSubmitActivity.class).putExtra("userId", 20003L).putExtra("type", 2);
        ReportSubmitActivity activity = Robolectric.buildActivity(ReportSubmitActivity.class, intent).setup().get();
        pickPhoto(activity, "shot2.png");

        EditText text = activity.findViewById(R.id.et_submit);
        text.setText("他");
        text.setText("");
        assertTrue(activity.findViewById(R.id.submit).isClickable());
    }

    /** Writes a 40x40 PNG named name to the cache and picks it through the photo button, as the user does. */
    private static void pickPhoto(ReportSubmitActivity activity, String name) throws Exception {
        File photo = new File(activity.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        activity.findViewById(R.id.iv_image).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    }

    static boolean reported(long accusee, int type, String content) {
        synchronized (StubServer.state().lock()) {
            for (JsonElement e : StubServer.state().array("reports")) {
                JsonObject r = e.getAsJsonObject();
                if (r.get("accusee").getAsLong() == accusee && r.get("accuse_type").getAsInt() == type
                        && r.get("content").getAsString().equals(content) && r.get("pic_url").getAsString().contains("/2/data/image/")) {
                    return true;
                }
            }
        }
        return false;
    }
}
