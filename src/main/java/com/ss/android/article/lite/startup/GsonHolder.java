/*
 * Exposes a Gson through a static Singleton whose value is built by GsonFactory.create, so callers
 * of getGson get that holder's default-configured Gson instead of building their own.
 */
package com.ss.android.article.lite.startup;

import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.util.Singleton;

public class GsonHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static Singleton<Gson> GSON_HOLDER = new GsonFactory();

    public static Gson getGson() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 13302, new Class[0], Gson.class)) {
            return (Gson) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 13302, new Class[0], Gson.class);
        }
        return GSON_HOLDER.get();
    }
}
