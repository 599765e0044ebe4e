/*
 * Keeps the Context it is given so it can serve as an AppContextDepend, and adds no methods of its
 * own.
 */
package com.ss.android.article.lite;

import android.content.Context;

import com.ss.android.article.common.context.AppContextDepend;

public class AppContextHolder implements AppContextDepend {
    private final Context context;

    public AppContextHolder(Context context) {
        this.context = context;
    }
}
