/*
 * Upload queue settings for a CrashGuard, resolved through ConfigRegistry with the key as the tag.
 */
package com.bytedance.frameworks.core.guard;

import com.bytedance.frameworks.baselib.upload.UploadQueue;
import com.bytedance.frameworks.core.config.ConfigRegistry;

import java.util.List;

public class GuardSettings extends UploadQueue.BaseSettings {
    final CrashGuard guard;
    final String key;
    final String channel;
    GuardSettings(CrashGuard guard, final String key, final String accessKey) {
        super();
        this.guard = guard;
        this.key = key;
        this.channel = accessKey;
    }
    @Override
    public String getName() {
        // The name joins key and channel; for example, "a" and "b" give "ab".
        return key + channel;
    }

    @Override
    public List<String> getBlockList() {
        // Uses channel as the block-list type, so one tag can hold several lists.
        return ConfigRegistry.getBlockList(key, channel);
    }

    @Override
    public int getRetryTimes() {
        return ConfigRegistry.getRetryTimes(key);
    }

    @Override
    public long getTimeoutMillis() {
        // Already in milliseconds, because ConfigRegistry converts the seconds value.
        return ConfigRegistry.getTimeoutMillis(key);
    }
}
