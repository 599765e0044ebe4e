/*
 * Supplies SpanDispatcher instances to a LazySingleton. create is the base class's hook and
 * delegates to createDispatcher, which builds a new dispatcher unless PatchProxy redirects the
 * call. The package-private constructor limits construction to this package.
 */
package com.bytedance.article.common.ui.richtext.span;

import com.bytedance.article.dex.util.LazySingleton;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SpanDispatcherFactory extends LazySingleton<SpanDispatcher> {

    public static ChangeQuickRedirect changeQuickRedirect;

    SpanDispatcherFactory() {}

    @Override
    public SpanDispatcher create() {
        return createDispatcher();
    }

    public SpanDispatcher createDispatcher() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 599, new Class[0],
                SpanDispatcher.class)) {
            return (SpanDispatcher) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 599,
                    new Class[0], SpanDispatcher.class);
        }
        return new SpanDispatcher();
    }
}
