/*
 * Maps message types and gender strings to display colors and drawables. Types 1 and 2 get opaque
 * white text, each its own opaque background and the ic_win or ic_fail icon. Any other type gets
 * grey text, a background with zero alpha and 0 for no icon. Colors are ARGB ints.
 */
package com.ss.android.smallgame.utils;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.smallgame.R;

public class ThemeUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Unlike getGenderResId, the three type lookups have no PatchProxy check and always run their
     * own switch.
     */
    public static int getTextColor(int messageType) {
        switch (messageType) {
            case 1:
                return 0xFFFFFFFF;
            case 2:
                return 0xFFFFFFFF;
            default:
                return 0xFF999999;
        }
    }

    public static int getBackgroundColor(int messageType) {
        switch (messageType) {
            case 1:
                return 0xFF61CF70;
            case 2:
                return 0xFFFFA900;
            default:
                return 0x00FFFFFF;
        }
    }

    public static int getIconResId(int messageType) {
        switch (messageType) {
            case 1:
                return R.drawable.ic_win;
            case 2:
                return R.drawable.ic_fail;
            default:
                return 0;
        }
    }

    public static int getGenderResId(String gender) {
        if (PatchProxy.isSupport(new Object[]{gender}, null, changeQuickRedirect, true, 21490, new Class[]{String.class}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{gender}, null, changeQuickRedirect, true, 21490, new Class[]{String.class}, Integer.TYPE)).intValue();
        } else if (TextUtils.isEmpty(gender)) {
            return 0;
        } else {
            if (gender.equals("female")) {
                return R.drawable.ic_gender_female;
            }
            return R.drawable.ic_gender_male;
        }
    }
}
