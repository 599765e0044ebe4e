package com.bytedance.common.antifraud;

import android.content.Context;
import android.os.Build;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.ss.android.games.launch.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** H4: the anti-fraud manager collects the device info and hands it back on the main thread. */
@RunWith(RobolectricTestRunner.class)
public class AntiFraudManagerTest {
    @Test
    public void collectsDeviceInfo() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The host app's depend (AntiFraudInfoProvider) reads the app's AppContext, which this plain
        // test application is not; a small host stands in for it.
        AntiFraudManager.setDepend(new AntiFraudDepend() {
            public String getAppInfo() { return "{\"aid\":1288}"; }
            public void reportEvent(String event, JSONObject params) { }
            public int getAid() { return 1288; }
            public String getLogId() { return "log"; }
            public String getDeviceId() { return "10001"; }
        });
        AntiFraudManager.setDebugMode(true);
        final JSONObject[] result = new JSONObject[1];
        final boolean[] hasData = new boolean[1];
        AntiFraudManager.getInstance(context).getAntiFraudData((ok, info) -> {
            hasData[0] = ok;
            result[0] = info;
        });
        waitFor(() -> result[0] != null);
        assertTrue(hasData[0]);
        assertEquals("android", result[0].getString("os"));
        assertEquals(Build.MODEL, result[0].getString("model"));
        assertEquals(context.getPackageName(), result[0].getString("package"));
        assertEquals("{\"aid\":1288}", result[0].getString("client_info"));
    }
}
