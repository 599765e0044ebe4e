package com.tt.miniapp.senser;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.tt.frontendapiinterface.IJsBridge;
import com.tt.miniapp.AppbrandApplication;

import org.json.JSONObject;

/**
 * The accelerometer for enableAccelerometer: while open, sends onAccelerometerChange {x,y,z} in
 * units of g to the game at most once per interval.
 */
public class AccelermeterManager implements SensorEventListener {
    private static AccelermeterManager sInstance;

    private final SensorManager mSensorManager;
    private long mInterval = 200;
    private long mLastTime;
    private boolean mOpen;

    private AccelermeterManager(Context context) {
        mSensorManager = (SensorManager) context.getApplicationContext().getSystemService(Context.SENSOR_SERVICE);
    }

    public static synchronized AccelermeterManager getInst(Context context) {
        if (sInstance == null) {
            sInstance = new AccelermeterManager(context);
        }
        return sInstance;
    }

    public void setInterval(long interval) {
        mInterval = interval;
    }

    public synchronized boolean open() {
        if (mOpen) {
            return true;
        }
        if (mSensorManager == null) {
            return false;
        }
        Sensor sensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (sensor == null) {
            return false;
        }
        mOpen = mSensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
        return mOpen;
    }

    public synchronized boolean close() {
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(this);
        }
        mOpen = false;
        return true;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        long now = System.currentTimeMillis();
        if (now - mLastTime < mInterval) {
            return;
        }
        mLastTime = now;
        IJsBridge bridge = AppbrandApplication.getInst().getV8JsBridge();
        if (bridge == null) {
            return;
        }
        try {
            JSONObject data = new JSONObject();
            data.put("x", -event.values[0] / SensorManager.GRAVITY_EARTH);
            data.put("y", -event.values[1] / SensorManager.GRAVITY_EARTH);
            data.put("z", -event.values[2] / SensorManager.GRAVITY_EARTH);
            bridge.sendMsgToJsCore("onAccelerometerChange", data.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
