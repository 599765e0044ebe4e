package com.tt.miniapphost;

import android.content.Context;
import android.content.Intent;

/**
 * Entry for opening a mini app or game: by scheme (sslocal://microapp, snssdk1288://microgame...)
 * or by AppInfo. The work is done by the SDK's opener, com.tt.miniapp.AppbrandOpenImpl unless
 * another one is set.
 */
public class MiniappOpenTool {
    private static final String OPENER_CLASS = "com.tt.miniapp.AppbrandOpenImpl";

    private static AppbrandOpener sOpener;

    public static synchronized void setAppbrandOpener(AppbrandOpener opener) {
        sOpener = opener;
    }

    public static synchronized AppbrandOpener getAppbrandOpener() {
        if (sOpener == null) {
            try {
                sOpener = (AppbrandOpener) Class.forName(OPENER_CLASS).newInstance();
            } catch (Exception e) {
                AppBrandLogger.e("MiniappOpenTool", "no opener", e);
            }
        }
        return sOpener;
    }

    public static void openAppbrand(Context context, String url) {
        AppbrandOpener opener = getAppbrandOpener();
        if (opener != null && context != null) {
            opener.openAppbrand(context, url);
        }
    }

    public static void openAppbrand(Context context, AppInfo appInfo, boolean preloadAppProcess, AppbrandOpenListener listener) {
        AppbrandOpener opener = getAppbrandOpener();
        if (opener != null) {
            opener.openAppbrand(context, appInfo, preloadAppProcess, listener);
        } else if (listener != null) {
            listener.onAppbrandOpen(false);
        }
    }

    public interface AppbrandOpener {
        void openAppbrand(Context context, String url);

        void openAppbrand(Context context, AppInfo appInfo, boolean preloadAppProcess, AppbrandOpenListener listener);
    }

    public interface AppbrandOpenListener {
        void onAppbrandOpen(boolean result);

        void onAppbrandOpenSuccess(Context context, Intent intent);

        boolean downloadApp(AppInfo appInfo);
    }
}
