/*
 * Runs one device-data collection for AntiFraudManager on a worker thread. It stores the JSON on
 * the manager, starts the upload gates, and clears the manager's collecting flag on every path
 * through its body.
 */
package com.bytedance.common.antifraud;

import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CollectDeviceInfoTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    final AntiFraudManager manager;

    CollectDeviceInfoTask(AntiFraudManager antiFraudManager) {
        this.manager = antiFraudManager;
    }

    @Override
    public void run() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 717, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 717, new Class[0], Void.TYPE);
            return;
        }
        try {
            this.manager.deviceInfo = this.manager.deviceInfoCollector.collect(AntiFraudManager.appContext, this.manager, 0);
            // A null result clears the flag and leaves hasCollected false, so the next
            // startCollectAndUpload collects again.
            if (this.manager.deviceInfo == null) {
                this.manager.collecting.getAndSet(false);
                return;
            }
            if (Logger.isDebug()) {
                Logger.debug("AntiFraudManager", "collect device info success");
            }
            this.manager.tryUploadAntiFraudData(this.manager.deviceInfo);
            // Set only after the upload attempt has run its gates. If collect throws, it stays
            // false and a later call collects again, because the flag is still cleared below.
            this.manager.hasCollected.getAndSet(true);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        this.manager.collecting.getAndSet(false);
    }
}
