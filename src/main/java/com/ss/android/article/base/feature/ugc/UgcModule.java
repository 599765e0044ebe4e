package com.ss.android.article.base.feature.ugc;

import android.content.Context;

import com.ss.android.article.common.depend.IUgcDepend;

/**
 * The user-generated-content module; the host starts it with its context and depend.
 */
public class UgcModule {
    private static Context appContext;
    private static IUgcDepend depend;

    public static synchronized void init(Context context, IUgcDepend ugcDepend) {
        appContext = context;
        depend = ugcDepend;
    }
}
