package com.ss.android.newui;

import android.content.Context;

/** Whether the new UI style is switched on ("new_ui" preferences, key "is_new_ui", off by default). */
public class NewUiConfig {
    private static volatile NewUiConfig instance;
    private final Context context;

    private NewUiConfig(Context context) {
        this.context = context;
    }

    public static NewUiConfig getInstance(Context context) {
        if (instance == null) {
            synchronized (NewUiConfig.class) {
                if (instance == null) {
                    instance = new NewUiConfig(context != null ? context.getApplicationContext() : null);
                }
            }
        }
        return instance;
    }

    public boolean isNewUi() {
        return context != null && context.getSharedPreferences("new_ui", Context.MODE_PRIVATE).getBoolean("is_new_ui", false);
    }
}
