package com.bytedance.common.plugin.baseface;

/**
 * Base of a host-side proxy: it hands each call on to the plugin it loaded, or answers with a
 * default while the plugin is absent.
 */
public abstract class BaseProxy {

    /**
     * The loaded plugin, or null when it could not be loaded.
     */
    public abstract BasePlugin getPlugin();

    public boolean isPluginLoaded() {
        return getPlugin() != null;
    }
}
