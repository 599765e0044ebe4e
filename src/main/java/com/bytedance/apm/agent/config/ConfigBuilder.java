/*
 * Produces a Config from fixed defaults: depth 3, batch size 2, retry count 2, limit 15, threshold
 * 800 and a null map. build() first lets a PatchProxy redirect, under method id 4, supply the
 * result; otherwise it creates a new Config on each call.
 */
package com.bytedance.apm.agent.config;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

/**
 * ConfigBuilder
 */
public class ConfigBuilder {
    public static ChangeQuickRedirect redirect;

    private Map<String, Integer> counts;
    private int depth = 3;
    private int batchSize = 2;
    private int retryCount = 2;
    private int limit = 15;
    /**
     * Public, so callers can change it before build(); the other values can't be changed from
     * outside.
     */
    public int threshold = 800;

    public Config build() {
            if (PatchProxy.isSupport(new Object[0], this, redirect, false, 4, new Class[0], Config.class)) {
                return (Config) PatchProxy.accessDispatch(new Object[0], this, redirect, false, 4, new Class[0], Config.class);
            }
            return new Config(depth, counts, batchSize, retryCount, limit, threshold);
    }
}
