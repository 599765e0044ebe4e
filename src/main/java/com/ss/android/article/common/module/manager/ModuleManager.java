package com.ss.android.article.common.module.manager;

import com.ss.android.article.common.module.IRouteModule;
import com.ss.android.article.common.module.RouteModuleImpl;
import com.ss.android.article.common.module.listener.ModuleRegisterListener;
import com.ss.android.article.common.module.service.ModuleListeners;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's modules by interface. The route module is built in; other modules are registered by
 * the code that provides them.
 */
public class ModuleManager {
    private static final Map<Class<?>, Object> modules = new HashMap<>();

    static {
        modules.put(IRouteModule.class, new RouteModuleImpl());
    }

    public static synchronized <T> void registerModule(Class<T> moduleClass, T module) {
        if (moduleClass == null || module == null) {
            return;
        }
        modules.put(moduleClass, module);
        for (ModuleRegisterListener listener : ModuleListeners.getInstance().getListeners()) {
            listener.onModuleRegistered(moduleClass);
        }
    }

    /**
     * The registered module, or null when none is.
     */
    @SuppressWarnings("unchecked")
    public static synchronized <T> T getModule(Class<T> moduleClass) {
        return (T) modules.get(moduleClass);
    }
}
