/*
 * Gives one shared DexPartyManager, built lazily by the DexPartyManagerFactory in holder, and can
 * fill its dependManager by loading a class by name through reflection. Each method first asks
 * PatchProxy whether quickRedirect handles the call; if it does, the call is dispatched there and
 * the body below is skipped.
 */
package com.bytedance.article.adapter;

import android.text.TextUtils;
import android.util.Log;

import com.bytedance.article.dex.DexPartyDepend;
import com.bytedance.article.dex.util.LazySingleton;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DexPartyManager implements DexPartyDepend {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * One factory per process; its get() builds the manager on first use and returns that same
     * object afterwards.
     */
    private static LazySingleton<DexPartyManager> holder = new DexPartyManagerFactory();
    private DexPartyDepend dependManager;

    /**
     * Does nothing once dependManager is set; a failed or wrong-typed load leaves it null, so a
     * later call tries again.
     */
    public void loadDependManager() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 694, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 694, new Class[0], Void.TYPE);
        } else if (this.dependManager == null && !TextUtils.isEmpty("com.ss.android.dex.party.a.a")) {
            // The implementation is loaded by reflection and used only if it has the expected type
            try {
                Object loaded = Class.forName("com.ss.android.dex.party.a.a").newInstance();
                if (loaded instanceof DexPartyDepend) {
                    this.dependManager = (DexPartyDepend) loaded;
                }
            } catch (Throwable t) {
                // Any error, including a missing class, is only logged at debug level and not
                // rethrown.
                Log.d("DexParty", "load Zip4JDependManager exception: " + t);
            }
        }
    }

    public static DexPartyManager getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, quickRedirect, true, 693, new Class[0], DexPartyManager.class)) {
            return (DexPartyManager) PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, 693, new Class[0], DexPartyManager.class);
        }
        return holder.get();
    }
}
