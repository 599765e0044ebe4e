/*
 * Callback that ServiceLocator invokes with the IInitModule instance; onReady runs that module's
 * init. BaseApplication.registerServices registers it for IInitModule.
 */
package com.ss.android.article.base.app;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.article.common.module.service.ServiceLocator;
import com.ss.android.newmedia.module.IInitModule;

public class ServiceInitializer implements ServiceLocator.ServiceCallback<IInitModule> {
    public static ChangeQuickRedirect changeQuickRedirect;
    final BaseApplication app;

    ServiceInitializer(BaseApplication baseApplication) {
        this.app = baseApplication;
    }

    @Override
    public void onReady(IInitModule module) {
        if (PatchProxy.isSupport(new Object[]{module}, this, changeQuickRedirect, false, 8909,
                new Class[]{IInitModule.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{module}, this, changeQuickRedirect, false, 8909,
                    new Class[]{IInitModule.class}, Void.TYPE);
        } else {
            // module is dereferenced directly, so the locator must pass a non-null instance.
            module.init();
        }
    }
}
