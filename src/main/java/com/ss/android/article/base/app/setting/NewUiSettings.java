/*
 * Decides whether the new UI is used and caches the answer in the instance. On its first call,
 * isNewUi picks a source: when CoverLogSettings on the UI settings is on, it takes useNewUi from
 * those settings; otherwise it asks NewUiConfig with the application context. getInstance returns
 * what a Singleton holder built from NewUiSettingsFactory supplies.
 */
package com.ss.android.article.base.app.setting;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.article.base.app.AppContext;
import com.ss.android.common.util.Singleton;
import com.ss.android.newui.NewUiConfig;

public class NewUiSettings {

    private boolean useNewUi;
    /**
     * Becomes true after the first isNewUi call; from then on useNewUi is returned without
     * consulting either source.
     */
    private boolean newUiLoaded;

    private static final Singleton<NewUiSettings> holder = new NewUiSettingsFactory();
    public static ChangeQuickRedirect changeQuickRedirect;

    public static NewUiSettings getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 9144, new Class[0], NewUiSettings.class)) {
            return (NewUiSettings) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 9144, new Class[0], NewUiSettings.class);
        } else {
            return holder.get();
        }
    }

    NewUiSettings() {
    }

    public boolean isNewUi() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9145, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9145, new Class[0], Boolean.TYPE)).booleanValue();
        }
        if (!newUiLoaded) {
            // The source is chosen only once, so a later change to CoverLogSettings has no effect
            // on this instance.
            if (AppContext.getInstance().getUiSettings().CoverLogSettings()) {
                this.useNewUi = (AppContext.getInstance().getUiSettings().useNewUi());
            } else {
                this.useNewUi = (NewUiConfig.getInstance(AppContext.getInstance().getContext()).isNewUi());
            }
            this.newUiLoaded = (true);
        }
        return this.useNewUi;
    }
}
