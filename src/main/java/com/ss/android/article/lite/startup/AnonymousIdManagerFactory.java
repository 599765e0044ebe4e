/*
 * Supplies the Singleton in AnonymousIdManager with its instance. create builds a plain
 * AnonymousIdManager, and the storage context is set separately by getInstance.
 */
package com.ss.android.article.lite.startup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.util.Singleton;

public final class AnonymousIdManagerFactory extends Singleton<AnonymousIdManager> {
    public static ChangeQuickRedirect changeQuickRedirect;

    AnonymousIdManagerFactory() {
    }

    @Override
    public AnonymousIdManager create() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13301, new Class[0], AnonymousIdManager.class)) {
            return (AnonymousIdManager) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13301, new Class[0], AnonymousIdManager.class);
        }
        // No context is needed here, because storage calls use the static context that getInstance
        // records before returning the instance.
        return new AnonymousIdManager();
    }
}
