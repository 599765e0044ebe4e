package com.bytedance.frameworks.runtime.decouplingframework;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Process-wide registry of services keyed by their interface class. A service is either registered
 * as an instance, or as a creator that builds the instance the first time it is asked for.
 */
public class ServiceManager {
    private static final Map<Class<?>, Object> services = new ConcurrentHashMap<>();
    private static final Map<Class<?>, ServiceCreator<?>> creators = new ConcurrentHashMap<>();

    public static <T> void registerService(Class<T> clazz, T service) {
        if (clazz == null || service == null) {
            return;
        }
        services.put(clazz, service);
    }

    /**
     * The creator runs on the first getService call for this class; its result is kept.
     */
    public static <T> void registerService(Class<T> clazz, ServiceCreator<T> creator) {
        if (clazz == null || creator == null) {
            return;
        }
        services.remove(clazz);
        creators.put(clazz, creator);
    }

    /**
     * Registers a provider object that builds the pieces of a service (for example a browser
     * provider), under the interface it implements.
     */
    public static <T> void registerCreator(Class<T> clazz, T provider) {
        registerService(clazz, provider);
    }

    /**
     * Removes the service only while the given instance is still the registered one.
     */
    public static <T> void unRegisterService(Class<T> clazz, T service) {
        if (clazz == null) {
            return;
        }
        Object current = services.get(clazz);
        if (current != null && (service == null || current == service)) {
            services.remove(clazz, current);
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> clazz) {
        if (clazz == null) {
            return null;
        }
        Object service = services.get(clazz);
        if (service == null) {
            ServiceCreator<?> creator = creators.get(clazz);
            if (creator != null) {
                synchronized (ServiceManager.class) {
                    service = services.get(clazz);
                    if (service == null) {
                        service = creator.create();
                        if (service != null) {
                            services.put(clazz, service);
                            creators.remove(clazz);
                        }
                    }
                }
            }
        }
        return (T) service;
    }
}
