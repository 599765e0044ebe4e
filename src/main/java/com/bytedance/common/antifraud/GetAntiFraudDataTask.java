/*
 * Fetches device JSON for a caller on a worker thread. It reuses the manager's JSON when present,
 * otherwise collects it and stores it on the manager. It then posts an AntiFraudCallbackTask to
 * the main-looper handler, along with whether data exists.
 */
package com.bytedance.common.antifraud;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class GetAntiFraudDataTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    final AntiFraudManager.OnAntiFraudDataListener listener;
    final AntiFraudManager manager;

    GetAntiFraudDataTask(AntiFraudManager antiFraudManager, AntiFraudManager.OnAntiFraudDataListener onAntiFraudDataListener) {
        this.manager = antiFraudManager;
        this.listener = onAntiFraudDataListener;
    }

    @Override
    public void run() {
        boolean hasData = false;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 715, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 715, new Class[0], Void.TYPE);
            return;
        }
        try {
            // A collection done here fills the manager's deviceInfo, which later fetches reuse. It
            // does not set hasCollected or start an upload. If collect throws, nothing is posted
            // and the listener is never called.
            if (this.manager.deviceInfo == null) {
                this.manager.deviceInfo = this.manager.deviceInfoCollector.collect(AntiFraudManager.appContext, this.manager, 0);
            }
            if (this.manager.deviceInfo != null) {
                hasData = true;
            }
            this.manager.handler.post(new AntiFraudCallbackTask(this, hasData));
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
}
