/*
 * Adapts the app settings to the anti-spam network config: isAntiSpamOpen reads the flag from the
 * AppContext singleton's settings on every call, so a change to that setting takes effect at the
 * next check without rebuilding this object.
 */
package com.ss.android.article.base.app;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.newmedia.network.AntiSpamManager;

public class AntiSpamChecker implements AntiSpamManager.AntiSpamConfig {
    public static ChangeQuickRedirect changeQuickRedirect;
    final BaseApplication app;

    AntiSpamChecker(BaseApplication baseApplication) {
        this.app = baseApplication;
    }

    @Override
    public boolean isAntiSpamOpen() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8902, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8902, new Class[0], Boolean.TYPE)).booleanValue();
        }
        return AppContext.getInstance().getAppSettings().isAntiSpamOpen();
    }
}
