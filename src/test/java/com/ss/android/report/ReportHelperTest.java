package com.ss.android.report;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ss.android.games.launch.LocalServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubserver.StubServer;

import static com.ss.android.games.launch.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** The report reasons come from the server and are cached; a report reaches the server. */
@RunWith(RobolectricTestRunner.class)
public class ReportHelperTest {
    @Test
    public void loadsReasonsAndSendsReport() throws Exception {
        LocalServer.start();
        ReportHelper.loadReportList();
        waitFor(() -> ReportHelper.loadCachedReportItems() != null);
        List<ReportItemBean> items = ReportHelper.loadCachedReportItems();
        assertNotNull(items);
        assertEquals(4, items.size());
        assertEquals("色情低俗", items.get(0).getDesc());

        final JsonArray reports = StubServer.state().array("reports");
        final int before = reports.size();
        ReportHelper.reportItem(4242L, items.get(1).getId(), "骂人");
        waitFor(() -> reports.size() > before);
        JsonObject last = reports.get(reports.size() - 1).getAsJsonObject();
        assertEquals(4242L, last.get("accusee").getAsLong());
        assertEquals(2, last.get("accuse_type").getAsInt());
        assertEquals("骂人", last.get("content").getAsString());
    }
}
