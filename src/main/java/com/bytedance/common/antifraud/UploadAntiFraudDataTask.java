package com.bytedance.common.antifraud;

import com.bytedance.common.utility.Logger;

import org.json.JSONObject;

/**
 * Started by tryUploadAntiFraudData: uploads the collected device info. A finished upload records
 * its start time as the last request time (which opens the 24-hour window); every run counts as a
 * try, and the uploading flag is cleared at the end.
 */
public class UploadAntiFraudDataTask implements Runnable {
    final AntiFraudManager manager;
    final JSONObject deviceInfo;
    final long requestTime;

    UploadAntiFraudDataTask(AntiFraudManager manager, JSONObject deviceInfo, long requestTime) {
        this.manager = manager;
        this.deviceInfo = deviceInfo;
        this.requestTime = requestTime;
    }

    @Override
    public void run() {
        try {
            manager.tryCount++;
            if (manager.uploadAntiFraudData(deviceInfo)) {
                DeviceInfoStore.getInstance(AntiFraudManager.appContext).setLastRequestTime(requestTime);
            } else if (Logger.isDebug()) {
                Logger.debug("AntiFraudManager", "upload failed, try " + manager.tryCount);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        manager.uploading.getAndSet(false);
    }
}
