package com.ss.android.article.common.module.listener;

/**
 * Told when a module or service is registered for an interface.
 */
public interface ModuleRegisterListener {
    void onModuleRegistered(Class<?> moduleClass);
}
