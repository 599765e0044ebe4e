/*
 * Receives accelerometer and magnetic-field readings and stores the latest of each in the shared
 * GyroData. Once both have arrived, it derives azimuth, pitch and roll in degrees from a rotation
 * matrix. After each event it submits a GyroUpdateTask whenever orientationReady is set, even if
 * the computation threw. That task clears the ready flags, so the next orientation needs a fresh
 * reading from both sensors.
 */
package com.bytedance.common.antifraud.functionlality;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.concurrent.TaskExecutor;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class GyroSensorListener implements SensorEventListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * State shared with GyroUpdateTask, which reads the angles and resets the three ready flags.
     */
    final GyroCollector.GyroData gyroData;

    GyroSensorListener(GyroCollector.GyroData gyroData2) {
        this.gyroData = gyroData2;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // If the patch proxy reports support, the call is dispatched through it and the body below
        // is skipped.
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, 808, new Class[]{SensorEvent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, false, 808, new Class[]{SensorEvent.class}, Void.TYPE);
            return;
        }
        Logger.d("Sensor-Gyro", "onSensorChanged begin");
        try {
            // 2: magnetic field sensor
            if (event.sensor.getType() == 2) {
                // The event's array is kept by reference, not copied.
                this.gyroData.magneticValues = event.values;
                this.gyroData.magneticReady = true;
            }
            // 1: accelerometer
            if (event.sensor.getType() == 1) {
                this.gyroData.accelerometerValues = event.values;
                this.gyroData.accelerometerReady = true;
            }
            // Both vectors are needed for the rotation matrix. The flags stay true until the
            // update task clears them, so once each sensor has reported, any later event of either
            // type recomputes the angles.
            if (this.gyroData.accelerometerReady && this.gyroData.magneticReady) {
                float[] r = new float[3];
                float[] R = new float[9];
                // The inclination matrix is not needed, so null is passed for it.
                SensorManager.getRotationMatrix(R, null, this.gyroData.accelerometerValues, this.gyroData.magneticValues);
                SensorManager.getOrientation(R, r);
                // getOrientation yields radians, so a value of π/2 becomes 90 degrees.
                this.gyroData.azimuth = (float) Math.toDegrees(r[0]);
                this.gyroData.pitch = (float) Math.toDegrees(r[1]);
                this.gyroData.roll = (float) Math.toDegrees(r[2]);
                this.gyroData.orientationReady = true;
                Logger.d("Sensor-Gyro", this.gyroData.azimuth + " " + this.gyroData.pitch + " " + this.gyroData.roll);
            }
        } catch (Exception e) {
            Logger.e("Sensor-Gyro", "gyro onSensorChanged failed: " + e.getMessage());
        } finally {
            // The finally block runs even after an exception, so a ready flag left set by an
            // earlier event still triggers an update.
            synchronized (this) {
                if (this.gyroData.orientationReady) {
                    TaskExecutor.submitRunnable(new GyroUpdateTask(this));
                }
            }
        }
    }
}
