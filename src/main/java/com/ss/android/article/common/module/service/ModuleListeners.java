/*
 * Holds one process-wide list of ModuleRegisterListener objects; ServiceLocator.register walks
 * this list and notifies each listener after it stores a new service.
 */
package com.ss.android.article.common.module.service;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class ModuleListeners {
    private List<com.ss.android.article.common.module.listener.ModuleRegisterListener> listeners;
    private static ModuleListeners instance;
    public static ChangeQuickRedirect quickRedirect;

    public ModuleListeners() {
        listeners = new ArrayList<>();
    }

    /**
     * Lazily creates the shared instance under the class lock, so concurrent first calls get the
     * same object; a patch handled by PatchProxy replaces this body.
     */
    public static synchronized ModuleListeners getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, quickRedirect, true, 12796, new Class[0], ModuleListeners.class)) {
            return (ModuleListeners) PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, 12796, new Class[0], ModuleListeners.class);
        }
        if (instance == null) {
            instance = new ModuleListeners();
        }
        return instance;
    }

    /**
     * Returns the live backing list, so adding to it directly changes what register iterates.
     */
    public List<com.ss.android.article.common.module.listener.ModuleRegisterListener> getListeners() {
        return listeners;
    }
}
