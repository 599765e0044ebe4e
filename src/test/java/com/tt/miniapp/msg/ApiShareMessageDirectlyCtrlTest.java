package com.tt.miniapp.msg;

import android.app.Activity;
import android.app.Dialog;

import com.ss.android.smallgame.R;
import com.ss.android.smallgame.dialog.ShareDialog;
import com.tt.miniapp.AppbrandApplicationImpl;
import com.tt.miniapphost.AppInfo;
import com.tt.miniapphost.AppbrandContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.LinkedBlockingQueue;

import static com.ss.android.games.launch.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;

/** shareAppMessageDirectly answers each share the user picks a channel for. */
@RunWith(RobolectricTestRunner.class)
public class ApiShareMessageDirectlyCtrlTest {

    @Test
    public void localImageThatIsNoTtfileFailsTheShare() throws Exception {
        AppInfo info = new AppInfo();
        info.appId = "tt_game_demo";
        info.type = 2;
        AppbrandApplicationImpl.getInst().setAppInfo(info);
        AppbrandContext.getInst().setCurrentActivity(Robolectric.buildActivity(Activity.class).setup().get());
        LinkedBlockingQueue<String> answers = new LinkedBlockingQueue<>();

        new ApiShareMessageDirectlyCtrl("{\"title\":\"game\",\"imageUrl\":\"images/share.png\"}", 7,
                (id, result) -> answers.add(result)).act();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ShareDialog);
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.share_qq).performClick();

        waitFor(() -> !answers.isEmpty());
        assertEquals("{\"errMsg\":\"shareAppMessageDirectly:fail\"}", answers.poll());
    }
}
