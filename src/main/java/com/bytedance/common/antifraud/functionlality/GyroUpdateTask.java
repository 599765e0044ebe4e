/*
 * Runs after an orientation has been computed. It wakes every thread waiting on the shared lock
 * and passes the three angles to onOrientationChanged. It then clears all three ready flags, so no
 * new orientation is computed until both sensors report again.
 */
package com.bytedance.common.antifraud.functionlality;

import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class GyroUpdateTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    final GyroSensorListener gyroListener;

    GyroUpdateTask(GyroSensorListener gyroListener2) {
        this.gyroListener = gyroListener2;
    }

    @Override
    public void run() {
        // When the patch proxy reports support, the call is dispatched through it and the body
        // below is skipped.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 809, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 809, new Class[0], Void.TYPE);
            return;
        }
        Logger.d("Sensor-Gyro", "notifyAll");
        // notifyAll must be called while holding the lock's monitor, or it throws
        // IllegalMonitorStateException.
        synchronized (this.gyroListener.gyroData.lock) {
            this.gyroListener.gyroData.lock.notifyAll();
        }
        this.gyroListener.gyroData.onOrientationChanged(this.gyroListener.gyroData.azimuth, this.gyroListener.gyroData.pitch, this.gyroListener.gyroData.roll);
        GyroCollector.GyroData gyroState = this.gyroListener.gyroData;
        GyroCollector.GyroData gyroStateAlias = this.gyroListener.gyroData;
        // Both locals and the field refer to the same GyroData, so these three lines reset one
        // object's flags.
        this.gyroListener.gyroData.magneticReady = false;
        gyroStateAlias.accelerometerReady = false;
        gyroState.orientationReady = false;
    }
}
