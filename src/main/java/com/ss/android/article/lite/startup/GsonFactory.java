/*
 * Supplies create() for the Singleton held in GsonHolder, using a GsonBuilder with no options set,
 * so the resulting Gson has default settings.
 */
package com.ss.android.article.lite.startup;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.util.Singleton;

public final class GsonFactory extends Singleton<Gson> {
    public static ChangeQuickRedirect changeQuickRedirect;

    GsonFactory() {
    }

    @Override
    public Gson create() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13303, new Class[0], Gson.class)) {
            return (Gson) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13303, new Class[0], Gson.class);
        }
        return new GsonBuilder().create();
    }
}
