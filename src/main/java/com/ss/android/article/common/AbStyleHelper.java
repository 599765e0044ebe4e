package com.ss.android.article.common;

import android.content.Context;

import com.ss.android.common.app.AppContext;

/**
 * The A/B feed style the server assigned to this install (0 = default); kept in "app_setting"
 * under "ab_style".
 */
public class AbStyleHelper {
    public static int getStyle() {
        Context context = AppContext.getAppContext();
        if (context == null) {
            return 0;
        }
        return context.getSharedPreferences("app_setting", Context.MODE_PRIVATE).getInt("ab_style", 0);
    }
}
