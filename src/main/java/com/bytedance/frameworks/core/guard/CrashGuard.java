/*
 * Gates requests for one key by handing them to a GuardReporter queue. The constructor builds that
 * queue with GuardSettings and GuardState objects that point back to this guard. The reporter
 * writes failCount, backoffMillis and reportFailed, and the state reads them back for the queue.
 */
package com.bytedance.frameworks.core.guard;

import android.content.Context;

import com.bytedance.frameworks.baselib.upload.UploadQueue;

public class CrashGuard implements Guard {
    int failCount;
    volatile long backoffMillis;
    boolean reportFailed;
    Context context;
    UploadQueue reporter;
    String configKey;
    public CrashGuard(Context context, final String key, final String accessKey) {
        this.context = context;
        this.configKey = key;
        UploadQueue.Settings settings = new GuardSettings(this, key, accessKey);
        UploadQueue.State state = new GuardState(this, key);
        reporter = new GuardReporter(this, context.getApplicationContext(), settings, state, key);
    }

    @Override
    public boolean allowRequest(String url) {
        return reporter.enqueue(url);
    }

    // the server reported a crash state and the maximum back-off is active
    @Override
    public boolean isCrashed() {
        // GuardReporter also sets this 30-minute value on the third and later consecutive 5xx
        // responses.
        return backoffMillis == 30 * 60 * 1000;
    }

}
