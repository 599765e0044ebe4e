/*
 * Delivers the result of a device-data fetch to the caller's listener. GetAntiFraudDataTask posts
 * it to the manager's main-looper handler, so the listener runs on the main thread and receives
 * the manager's current device JSON.
 */
package com.bytedance.common.antifraud;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class AntiFraudCallbackTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    final boolean hasFingerprint;
    final GetAntiFraudDataTask task;

    AntiFraudCallbackTask(GetAntiFraudDataTask getAntiFraudDataTask, boolean hasFingerprint) {
        this.task = getAntiFraudDataTask;
        this.hasFingerprint = hasFingerprint;
    }

    @Override
    public void run() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 716, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 716, new Class[0], Void.TYPE);
            return;
        }
        try {
            // A null listener is allowed and just skips delivery. Anything thrown by the listener
            // is caught and printed, so it does not escape into the handler.
            if (this.task.listener != null) {
                this.task.listener.onAntiFraudData(this.hasFingerprint, this.task.manager.deviceInfo);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
}
