/*
 * Resolves configuration values by tag from a static map of ConfigSource objects, with a single
 * default source as the fallback. Every getter takes the same path: a null or empty tag, or a tag
 * with nothing registered, reads defaultConfig; otherwise the registered source answers. The state
 * is static and shared by the whole process, so a registration is seen by all later lookups on any
 * thread.
 */
package com.bytedance.frameworks.core.config;

import android.text.TextUtils;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class ConfigRegistry {

    /**
     * Fallback for unknown or empty tags; it is replaced only through setDefaultConfig.
     */
    private static ConfigSource defaultConfig = new DefaultConfig();
    /**
     * ConcurrentHashMap allows registration and lookups from different threads, and it rejects
     * null keys and values.
     */
    private static ConcurrentHashMap<String, ConfigSource> configs = new ConcurrentHashMap<>();
    static {
        // Because of this entry, a lookup with the tag "default" finds the map entry and gets the
        // same source as the fallback.
        configs.put("default", defaultConfig);
    }

    /**
     * Updates both the fallback field and the "default" map entry, so the two keep referring to
     * the same source.
     */
    public static void setDefaultConfig(ConfigSource config) {
        defaultConfig = config;
        registerConfig("default", config);
    }

    /**
     * A null config is ignored and any earlier source for the tag stays in place. A null tag with
     * a non-null config throws NullPointerException from the map.
     */
    public static void registerConfig(String tag, ConfigSource config) {
        if (config != null) {
            configs.put(tag, config);
        }
    }

    public static int getMaxCount(String tag) {
        // The isEmpty check runs first, so a null tag never reaches configs.get, which would throw
        // on a null key.
        if (TextUtils.isEmpty(tag) || configs.get(tag) == null) {
            return defaultConfig.getMaxCount();
        } else {
            return configs.get(tag).getMaxCount();
        }
    }
    public static int getBatchSize(String tag) {
        if (TextUtils.isEmpty(tag) || configs.get(tag) == null) {
            return defaultConfig.getBatchSize();
        } else {
            return configs.get(tag).getBatchSize();
        }
    }

    /**
     * The type argument goes straight to the chosen source, and DefaultConfig returns null for
     * every type.
     */
    public static List<String> getBlockList(String tag, String type) {
        if (TextUtils.isEmpty(tag) || configs.get(tag) == null) {
            return defaultConfig.getBlockList(type);
        } else {
            return configs.get(tag).getBlockList(type);
        }
    }

    public static JSONObject getExtraConfig(String tag) {
        if (TextUtils.isEmpty(tag) || configs.get(tag) == null) {
            return defaultConfig.getExtraConfig();
        } else {
            return configs.get(tag).getExtraConfig();
        }
    }

    public static int getRetryTimes(String tag) {
        if (TextUtils.isEmpty(tag) || configs.get(tag) == null) {
            return defaultConfig.getRetryTimes();
        } else {
            return configs.get(tag).getRetryTimes();
        }
    }

    /**
     * Converts seconds to milliseconds in int arithmetic; DefaultConfig's 15 gives 15000.
     */
    public static int getTimeoutMillis(String tag) {
        if (TextUtils.isEmpty(tag) || configs.get(tag) == null) {
            return defaultConfig.getTimeoutSeconds() * 1000;
        } else {
            return configs.get(tag).getTimeoutSeconds() * 1000;
        }
    }

    public static long getIntervalMillis(String tag) {
        if (TextUtils.isEmpty(tag) || configs.get(tag) == null) {
            return defaultConfig.getIntervalMillis();
        } else {
            return configs.get(tag).getIntervalMillis();
        }
    }

    public static boolean isEnabled(String tag) {
        if (TextUtils.isEmpty(tag) || configs.get(tag) == null) {
            return defaultConfig.isEnabled();
        } else {
            return configs.get(tag).isEnabled();
        }
    }

    public static List<String> getSampleTypes(String tag) {
        if (TextUtils.isEmpty(tag) || configs.get(tag) == null) {
            return defaultConfig.getSampleTypes();
        } else {
            return configs.get(tag).getSampleTypes();
        }
    }

    public static List<String> getWhiteList(String tag, String type) {
        if (TextUtils.isEmpty(tag) || configs.get(tag) == null) {
            return defaultConfig.getWhiteList(type);
        } else {
            return configs.get(tag).getWhiteList(type);
        }
    }

    public static String getSetting(String tag, String key) {
        if (TextUtils.isEmpty(tag) || configs.get(tag) == null) {
            return defaultConfig.getSetting(key);
        } else {
            return configs.get(tag).getSetting(key);
        }
    }

    public static long getUploadTimeoutMillis(String tag) {
        if (TextUtils.isEmpty(tag) || configs.get(tag) == null) {
            return defaultConfig.getUploadTimeoutMillis();
        } else {
            return configs.get(tag).getUploadTimeoutMillis();
        }
    }
}
