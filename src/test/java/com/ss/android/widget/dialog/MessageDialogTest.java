package com.ss.android.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.ss.android.games.launch.LocalServer;
import com.ss.android.report.ReportDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import stubserver.StubServer;

import static com.ss.android.games.launch.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The report dialog of the chat screen asks for confirmation in a MessageDialog; confirming reports. */
@RunWith(RobolectricTestRunner.class)
public class MessageDialogTest {

    @Test
    public void confirmSendsReport() throws Exception {
        LocalServer.start();
        Activity activity = Robolectric.setupActivity(Activity.class);
        // As ChatActivity does before the reasons are cached: the built-in list.
        ReportDialog reportDialog = new ReportDialog(activity, null, 77L);
        reportDialog.show();
        ShadowLooper.idleMainLooper();
        RecyclerView list = reportDialog.findViewById(com.ss.android.article.base.AppResourceIds.ArticleIdRes.report_list);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        list.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();

        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm instanceof MessageDialog);
        TextView message = confirm.findViewById(com.ss.android.res.R.id.message);
        assertEquals("确定举报：色情低俗", message.getText().toString());

        JsonArray reports = StubServer.state().array("reports");
        int before = reports.size();
        confirm.findViewById(com.ss.android.res.R.id.confirm_button).performClick();
        waitFor(() -> reports.size() != before);
        assertEquals(before + 1, reports.size());
        assertEquals(77L, reports.get(before).getAsJsonObject().get("accusee").getAsLong());
        assertEquals(1, reports.get(before).getAsJsonObject().get("accuse_type").getAsInt());
    }
}
