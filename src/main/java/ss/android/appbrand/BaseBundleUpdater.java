/*
 * Fetches remote settings for a plugin version as an async Action. When the response holds a
 * non-empty data.app entry and a built-in base bundle exists, it saves that JSON, reports the
 * request result with its duration, and lets AppbrandUtil decide whether to fetch a new remote
 * base bundle. Each missing-piece branch sets an error text that is logged and then reported once
 * as a fail event. Any exception, including malformed JSON, is caught and reported with its stack
 * trace. The constructor only stores its inputs, and all work happens in act().
 */
package ss.android.appbrand;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.storage.async.Action;
import com.tt.miniapphost.AppBrandLogger;
import com.tt.miniapphost.dynamic.BaseBundleManager;
import com.tt.miniapphost.dynamic.NetManager;

import org.json.JSONObject;

// Requests the remote settings, stores the js sdk info and updates the base bundle when needed.
public final class BaseBundleUpdater implements Action {
  final int pluginVersion;
  final Context context;
  /**
   * Baseline for reported durations, given in milliseconds: a start of 1000 and an end of 1350
   * report 350.
   */
  final long startTimeMillis;

  BaseBundleUpdater(final int pluginVersion, final Context context, final long startTimeMillis) {
    this.pluginVersion = pluginVersion;
    this.context = context;
    this.startTimeMillis = startTimeMillis;
  }

  @Override
  public void act() {
    try {
      StringBuilder builder = new StringBuilder("https://settings.example/service/settings/v2/");
      builder.append("?app=1&default=1&caller_name=microapp");
      builder.append("&plugin_version=").append(String.valueOf(pluginVersion));
      String requestUrl = builder.toString();
      String serviceCheck = NetManager.getInst().get(requestUrl);
      // The end time is taken right after the request returns, so the duration covers the network
      // call and not the parsing below.
      long endTimeMillis = System.currentTimeMillis();
      // An empty or null body ends act() with no report, unlike the other failure paths.
      if (!TextUtils.isEmpty(serviceCheck)) {
        final JSONObject res = new JSONObject(serviceCheck);
        String error = "";
        if (res.has("data")) {
          // getJSONObject throws JSONException if data is not an object, which sends control to
          // the catch block.
          final JSONObject data =
              res.getJSONObject("data");
          if (data != null && data.has("app")) {
            final String appJson = data.optString("app");
            if (!TextUtils.isEmpty(appJson)) {
              // The built-in bundle version decides whether to go on; the current base version
              // only feeds the local version string.
              int localVersion = BaseBundleManager.getBuildInBaseBundleVersion(context);
              int sdkUpdateVersion = BaseBundleManager.getCurrentBaseVersion(context);
              // Only a positive built-in version counts as present; 0 or below skips saving and
              // the update check and reports a fail.
              if (localVersion > 0) {
                AppbrandUtil.saveJsSdkInfo(context, appJson);
                String localCheckSdkVersion =
                    AppbrandUtil.getLocalUpdateVersionStr(localVersion, sdkUpdateVersion);
                String remoteCheckSdkVersion = AppbrandUtil.getSdkUpdateVersionStr(context);
                AppLifecycleMonitor.report("mp_lib_request_result", localCheckSdkVersion,
                    remoteCheckSdkVersion, "success",
                    "", endTimeMillis - startTimeMillis);
                // Validation events pass -1 as duration because no timing applies to this
                // decision.
                if (AppbrandUtil.shouldUpdateBaseBundle(context)) {
                  AppLifecycleMonitor.report("mp_lib_validation_result",
                      localCheckSdkVersion, remoteCheckSdkVersion,
                      "need_update", "",
                      -1L);
                  AppbrandUtil.updateRemoteBaseBundle(context);
                } else {
                  AppLifecycleMonitor.report("mp_lib_validation_result",
                      localCheckSdkVersion, remoteCheckSdkVersion,
                      "no_update", "",
                      -1L);
                }
              } else {
                error = "local version is not exist ";
                AppBrandLogger.e("AppbrandUtil",
                    "local version is not exist " + localVersion);
              }
            } else {
              error = "the result config app is empty ";
              AppBrandLogger.e("AppbrandUtil",
                  "the result config app is empty " + res.toString());
            }

          } else {
            error = "the result config app is not exist ";
            AppBrandLogger.e("AppbrandUtil",
                "the result config app is not exist " + res.toString());
          }
        } else {
          error = "the result config data is not exist ";
          AppBrandLogger.e("AppbrandUtil",
              "the result config data is not exist " + res.toString());
        }
        // Only the failure branches set error, so a successful run sends no fail report here.
        if (!TextUtils.isEmpty(error)) {
          AppLifecycleMonitor.report("mp_lib_request_result",
              "0",
              "0",
              "fail", error, endTimeMillis - startTimeMillis);
        }
      }
    } catch (Exception e) {
      // Failures caught here report "0" for both versions, with the duration measured at catch
      // time.
      AppLifecycleMonitor.report("mp_lib_request_result",
          "0",
          "0", "fail",
          Log.getStackTraceString(e), System.currentTimeMillis() - startTimeMillis);
      AppBrandLogger.e("AppbrandUtil", "", e);
    }
  }
}
