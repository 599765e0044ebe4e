package com.ss.android.article.common.wenda;

import android.content.Context;
import android.content.Intent;

/**
 * Intents of the Q&A (wenda) screens. This app has no Q&A module, so there are none (null), and
 * Q&A links open the app's start screen instead.
 */
public class WendaHelper {
    private static final WendaHelper instance = new WendaHelper();

    public static WendaHelper inst() {
        return instance;
    }

    public Intent getDetailIntent(Context context, String questionId) {
        return null;
    }

    public Intent getListIntent(Context context) {
        return null;
    }

    public Intent getListMoreIntent(Context context) {
        return null;
    }
}
