/*
 * Sends a payload through the Sender registered under its key and turns the response into back-off
 * state on the shared CrashGuard. The method returns true only for a 200 response whose message is
 * exactly "success".
 */
package com.bytedance.frameworks.core.guard;

import android.content.Context;

import com.bytedance.frameworks.baselib.upload.UploadQueue;

public class GuardReporter extends UploadQueue {
    final CrashGuard guard;
    final String key;
    GuardReporter(CrashGuard guard, Context context, Settings settings, State state, final String key) {
        super(context, settings, state);
        this.guard = guard;
        this.key = key;
    }

    @Override
    public boolean upload(String url, byte[] payload) {

        // If no sender is registered, nothing is sent and the guard state is left unchanged.
        if (GuardRegistry.getSender(key) == null) {
            return false;
        }
        // The size limit is 8 * 4 * 1024 * 1024 = 33,554,432 bytes.
        HttpResponse response = GuardRegistry.getSender(key).send(
                8 * 4 * 1024 * 1024,
                url,
                payload,
                1,
                "application/json; charset=utf-8"
        );
        // A missing response or a non-positive status sets reportFailed and leaves the back-off
        // unchanged.
        if (response == null || response.status <= 0) {
            guard.reportFailed = true;
            return false;
        }
        guard.reportFailed = false;
        if (response.status == 200 && response.body != null) {
            if (response.body.optInt("is_crash", 0) == 1) {
                guard.backoffMillis = 30 * 60 * 1000;
                // Setting the count to 3 sends any later 5xx response to the last branch, so the
                // back-off stays at 30 minutes.
                guard.failCount = 3;
                return false;
            }
            if ("success".equals(response.body.opt("message"))) {
                guard.failCount = 0;
                guard.backoffMillis = 0;
                return true;
            }
        }

        // server errors back off for 5, 15, then 30 minutes
        if (500 <= response.status && response.status <= 600) {
            if (guard.failCount == 0) {
                guard.backoffMillis = 5 * 60 * 1000;
                guard.failCount++;
            } else if (guard.failCount == 1) {
                guard.backoffMillis = 15 * 60 * 1000;
                guard.failCount++;
            } else if (guard.failCount == 2) {
                guard.backoffMillis = 30 * 60 * 1000;
                guard.failCount++;
            } else {
                guard.backoffMillis = 30 * 60 * 1000;
                guard.failCount++;
            }
            return false;
        }

        // Any other status, or a 200 without the crash flag or "success", leaves backoffMillis and
        // failCount unchanged.
        return false;
    }
}
