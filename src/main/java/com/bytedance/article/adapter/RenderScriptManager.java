/*
 * Holds an IRenderScriptDepend instance created by reflection from a fixed class name. getInstance
 * returns the manager that RenderScriptManagerFactory builds. loadAdapter, unless PatchProxy hands
 * it to a replacement in changeQuickRedirect, builds that class once and keeps it only if it
 * implements the interface.
 */
package com.bytedance.article.adapter;

import android.text.TextUtils;
import android.util.Log;

import com.bytedance.article.depend.IRenderScriptDepend;
import com.bytedance.article.dex.util.LazySingleton;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * this class is for holding IRenderScriptDepend delegate
 */
public class RenderScriptManager implements IRenderScriptDepend {

    private static LazySingleton<RenderScriptManager> factory = new RenderScriptManagerFactory();

    /**
     * Null until loadAdapter succeeds; stays null while the class is missing, fails to construct
     * or has another type.
     */
    private IRenderScriptDepend delegate;

    public static RenderScriptManager getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 689, new Class[0],
                RenderScriptManager.class)) {
            return (RenderScriptManager) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 689,
                    new Class[0], RenderScriptManager.class);
        } else {
            return factory.get();
        }
    }

    public RenderScriptManager() {
    }


    public static ChangeQuickRedirect changeQuickRedirect;

    public void loadAdapter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 690, new Class[0],
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 690, new Class[0],
                    Void.TYPE);
            return;
        }
        // Once a delegate is held, the load is skipped; a failed attempt leaves it null so a later
        // call retries.
        if (delegate == null) {
            if (!TextUtils.isEmpty("com.ss.android.dex.party.renderscript.RendScriptDependAdapter")) {
                try {
                    // newInstance needs a no-argument constructor; a missing class, constructor
                    // errors and any other Throwable all reach the catch.
                    Object object = Class.forName("com.ss.android.dex.party.renderscript.RendScriptDependAdapter").newInstance();
                    // An object of any other type is dropped with nothing logged.
                    if (object instanceof IRenderScriptDepend) {
                        delegate = (IRenderScriptDepend) object;
                    }
                } catch (Throwable t) {
                    // Only logged, so loadAdapter gives its caller no sign of failure.
                    Log.d("DexParty", "load RenderScriptDependManager exception: " + t);
                }
            }
        }
    }

}
