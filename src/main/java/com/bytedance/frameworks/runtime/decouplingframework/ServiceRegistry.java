package com.bytedance.frameworks.runtime.decouplingframework;

/**
 * Registration front of {@link ServiceManager}: services and providers registered here are looked
 * up through ServiceManager.getService with the same interface class.
 */
public class ServiceRegistry {

    public static <T> void register(Class<T> clazz, T service) {
        ServiceManager.registerService(clazz, service);
    }

    public static <T> void registerProvider(Class<T> clazz, T provider) {
        ServiceManager.registerService(clazz, provider);
    }
}
