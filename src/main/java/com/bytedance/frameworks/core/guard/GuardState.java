/*
 * Upload queue state for a CrashGuard. On every call it reads enabled and interval from
 * ConfigRegistry and reads back-off and failure directly from the guard, so updates made by
 * GuardReporter show up on the next query.
 */
package com.bytedance.frameworks.core.guard;

import com.bytedance.frameworks.baselib.upload.UploadQueue;
import com.bytedance.frameworks.core.config.ConfigRegistry;

public class GuardState implements UploadQueue.State {
    final CrashGuard guard;
    final String key;

    GuardState(CrashGuard guard, final String key) {
        this.guard = guard;
        this.key = key;
    }
    @Override
    public boolean isEnabled() {
        return ConfigRegistry.isEnabled(key);
    }

    @Override
    public long getBackoffMillis() {
        return guard.backoffMillis;
    }

    @Override
    public boolean isReportFailed() {
        return guard.reportFailed;
    }

    @Override
    public long getIntervalMillis() {
        return ConfigRegistry.getIntervalMillis(key);
    }
}
