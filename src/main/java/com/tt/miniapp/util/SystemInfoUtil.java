package com.tt.miniapp.util;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;

import com.tt.miniapphost.AppbrandContext;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.ref.WeakReference;

/**
 * getSystemInfo: device, screen and window sizes in CSS pixels (px / density); a game's window is
 * its root view.
 */
public class SystemInfoUtil {
    private static WeakReference<IActivityRootView> sRootView;

    public static void setActivityRootViewCallBack(IActivityRootView rootView) {
        sRootView = rootView == null ? null : new WeakReference<>(rootView);
    }

    public static JSONObject getSystemInfo(Context context, boolean isGame) throws JSONException {
        if (context == null) {
            context = AppbrandContext.getInst().getApplicationContext();
        }
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        float density = dm.density;
        int screenWidth = Math.round(dm.widthPixels / density);
        int screenHeight = Math.round(dm.heightPixels / density);
        int windowWidth = screenWidth;
        int windowHeight = screenHeight;
        IActivityRootView callback = sRootView == null ? null : sRootView.get();
        View root = callback == null ? null : callback.getActivityRootView();
        if (root != null && root.getWidth() > 0 && root.getHeight() > 0) {
            windowWidth = Math.round(root.getWidth() / density);
            windowHeight = Math.round(root.getHeight() / density);
        }
        int statusBarHeight = Math.round(DevicesUtil.getStatusBarHeight(context) / density);
        JSONObject info = new JSONObject();
        info.put("brand", Build.BRAND);
        info.put("model", Build.MODEL);
        info.put("pixelRatio", density);
        info.put("screenWidth", screenWidth);
        info.put("screenHeight", screenHeight);
        info.put("windowWidth", windowWidth);
        info.put("windowHeight", isGame ? windowHeight : windowHeight - statusBarHeight);
        info.put("statusBarHeight", statusBarHeight);
        info.put("language", java.util.Locale.getDefault().getLanguage());
        info.put("version", AppbrandContext.getInst().getInitParams().getPluginVersion());
        info.put("system", "Android " + Build.VERSION.RELEASE);
        info.put("platform", "android");
        info.put("SDKVersion", AppbrandContext.getInst().getInitParams().getPluginVersion());
        return info;
    }

    /** The screen whose root view sizes the game window. */
    public interface IActivityRootView {
        View getActivityRootView();
    }
}
