/*
 * Action run by AppbrandUtil.updateBlackDevices on a background scheduler; it downloads the device
 * blacklist and passes any non-empty response to AppbrandUtil.saveBlackDevices.
 */
package ss.android.appbrand;

import android.content.Context;
import android.text.TextUtils;

import com.storage.async.Action;
import com.tt.miniapphost.AppBrandLogger;
import com.tt.miniapphost.dynamic.NetManager;

public final class BlackDeviceFetcher implements Action {
    final Context context;

    BlackDeviceFetcher(Context context) {
        this.context = context;
    }

    @Override
    public void act() {
        try {
            String url = "https://developer.miniapp.example/api/apps/device/android/blacklist";
            // Network errors are logged and leave the stored list unchanged.
            String response = NetManager.getInst().get(url);
            if (!TextUtils.isEmpty(response)) {
                AppbrandUtil.saveBlackDevices(this.context, response);
            }
        } catch (Exception e) {
            AppBrandLogger.e("AppbrandUtil", "", e);
        }

    }
}
