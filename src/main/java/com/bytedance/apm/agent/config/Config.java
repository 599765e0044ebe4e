/*
 * Carries plain settings values, all mutable; the map is stored by reference as given.
 */
package com.bytedance.apm.agent.config;

import java.util.Map;

/**
 * Config
 */
public class Config {
    public int depth;
    public int threshold;

    /**
     * Package-private; a Config from ConfigBuilder.build() holds null here, since the builder
     * never assigns its map.
     */
    Map<String, Integer> counts;
    public int batchSize;
    public int retryCount;
    public int limit;

    /**
     * Argument order differs from field order: threshold comes last.
     */
    public Config(int depth, Map<String, Integer> counts, int batchSize, int retryCount, int limit, int threshold) {
        this.threshold = threshold;
        this.counts = counts;
        this.depth = depth;
        this.batchSize = batchSize;
        this.retryCount = retryCount;
        this.limit = limit;
    }
}
