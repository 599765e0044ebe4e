package com.bytedance.common.antifraud;

import android.content.Context;
import android.os.Build;

import com.bytedance.common.utility.NetworkClient;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import static com.ss.android.games.launch.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The anti-fraud manager set up at the app's start collects the device info, with the app's
 * own info, and hands it back on the main thread.
 */
@RunWith(RobolectricTestRunner.class)
public class AntiFraudManagerTest {
    @Test
    public void collectsDeviceInfo() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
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
        assertEquals(1288, new JSONObject(result[0].getString("client_info")).getInt("aid"));
    }
    @Test
    public void collectsAskedSystemProperty() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        AntiFraudManager manager = AntiFraudManager.getInstance(context);
        manager.onAppDataReceived(new JSONObject().put("device_props", new JSONArray().put("ro.product.device")));
        final JSONObject[] result = new JSONObject[1];
        manager.getAntiFraudData((ok, info) -> result[0] = info);
        waitFor(() -> result[0] != null);
        assertEquals(Build.DEVICE, result[0].getJSONObject("props").getString("ro.product.device"));
    }

    @Test
    public void uploadsDeviceInfoOverHttps() throws Exception {
        final String[] posted = new String[1];
        NetworkClient previous = NetworkClient.getDefault();
        NetworkClient.setDefault(new NetworkClient() {
            @Override
            public String post(String url, byte[] data, Map<String, String> headers, RequestContext context) {
                posted[0] = url;
                return null;
            }
        });
        try {
            AntiFraudManager.getInstance(RuntimeEnvironment.getApplication()).uploadAntiFraudData(new JSONObject());
        } finally {
            NetworkClient.setDefault(previous);
        }
        assertTrue(posted[0], posted[0].startsWith("https://"));
    }
}
