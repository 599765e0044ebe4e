package ss.android.appbrand;

import com.tt.miniapphost.host_bridge.HostCallActionHelper;
import com.tt.miniapphost.AppBrandLogger;

import org.json.JSONObject;

/**
 * Reports the JS SDK (base bundle) life cycle as mini-app monitor events (mp_lib_lifecycle):
 * request, validation, download and install results with the local and remote versions, the error
 * and the duration.
 */
public class AppLifecycleMonitor {
    private static final String SERVICE = "mp_lib_lifecycle";

    public static void report(String event, String localVersion, String remoteVersion, String result, String errMsg, long duration) {
        try {
            JSONObject data = new JSONObject();
            data.put("event", event);
            data.put("local_version", localVersion);
            data.put("remote_version", remoteVersion);
            data.put("result", result);
            data.put("error_msg", errMsg);
            data.put("duration", duration);
            AppBrandLogger.d("AppLifecycleMonitor", data.toString());
            HostCallActionHelper.mpMonitor(SERVICE, "success".equals(result) ? "0" : "1", data);
        } catch (Exception e) {
            AppBrandLogger.e("AppLifecycleMonitor", "report", e);
        }
    }
}
