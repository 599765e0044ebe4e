package com.ss.android.theme;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.ss.android.common.app.AppContext;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Picks the night variant of a resource: in night mode, the resource of the same type named
 * "<name>_night" when the app has one, otherwise the resource itself.
 */
public class ThemeResourceHelper {
    private static final Map<Integer, Integer> sNightIds = new ConcurrentHashMap<>();

    public static int getResId(int resId, boolean nightMode) {
        if (!nightMode || resId == 0) {
            return resId;
        }
        Integer cached = sNightIds.get(resId);
        if (cached != null) {
            return cached;
        }
        int nightId = resId;
        Context context = AppContext.getAppContext();
        if (context != null) {
            try {
                Resources res = context.getResources();
                int found = res.getIdentifier(res.getResourceEntryName(resId) + "_night",
                        res.getResourceTypeName(resId), res.getResourcePackageName(resId));
                if (found != 0) {
                    nightId = found;
                }
            } catch (Resources.NotFoundException e) {
                // Not one of the app's resources: it has no night variant.
            }
        }
        sNightIds.put(resId, nightId);
        return nightId;
    }

    public static int getThemedResId(int resId, boolean nightMode) {
        return getResId(resId, nightMode);
    }

    public static int getThemedResource(int resId, boolean nightMode) {
        return getResId(resId, nightMode);
    }

    public static int getColor(Context context, int colorResId, boolean nightMode) {
        return context.getResources().getColor(getResId(colorResId, nightMode));
    }

    public static int getThemedColor(Context context, int colorResId, boolean nightMode) {
        return getColor(context, colorResId, nightMode);
    }

    public static Drawable getDrawable(Context context, int drawableResId, boolean nightMode) {
        return context.getResources().getDrawable(getResId(drawableResId, nightMode));
    }
}
