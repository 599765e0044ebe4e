package com.bytedance.frameworks.runtime.decouplingframework;

/**
 * Builds a service the first time {@link ServiceManager#getService} asks for it.
 */
public interface ServiceCreator<T> {
    T create();
}
