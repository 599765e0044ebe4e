/*
 * Supplies NewUiSettings to the Singleton holder declared in NewUiSettings. Its package-private
 * constructor limits use to this package, and createInstance forwards to the typed create.
 */
package com.ss.android.article.base.app.setting;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.util.Singleton;

final public class NewUiSettingsFactory extends Singleton {
    NewUiSettingsFactory() {
    }

    /**
     * create returns a new object on every call, so sharing relies on the holder.
     */
    public Object createInstance() {
        // Returns Object to fit the raw Singleton base type; the holder's generic field type gives
        // callers a NewUiSettings.
        return create();
    }

    public NewUiSettings create() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9146, new Class[0], NewUiSettings.class)) {
            return (NewUiSettings) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9146, new Class[0], NewUiSettings.class);
        } else {
            return new NewUiSettings();
        }
    }
    public static ChangeQuickRedirect changeQuickRedirect;

}
