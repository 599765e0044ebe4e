/*
 * Bridges Android input to a JavaScript callback: setup keeps the platform and a V8 function,
 * releases that function at platform teardown and installs a touch listener on the container.
 * Touch events, and accelerometer readings once installSensorEvent is called, become objects with
 * Reflect.Property fields passed to dispatch. dispatch never calls JS directly; it enqueues a job
 * on platform.queue that calls the function with the event type and the converted object.
 */
package com.bytedance.dora.event_loop;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.MotionEvent;
import android.view.View;

import com.bytedance.dora.DoraPlatform;
import com.bytedance.dora.util.Reflect;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Function;
import com.eclipsesource.v8.V8Object;

/**
 * 用于处理底层事件的派发，包括触摸事件和传感器事件
 * <p>
 * 内部把 Java 对象转换为 JS 对象使用的是 {@link Reflect}
 */
public class EventEmitter {
    V8Function callback;
    private DoraPlatform platform;

    /**
     * Must run before dispatch or either install method, since they read platform and callback.
     */
    public void setup(final DoraPlatform platform, final V8Function callback) {
        this.platform = platform;
        this.callback = callback;
        platform.destroyListeners.add(new Runnable() {
            @Override
            public void run() {
                callback.release();
            }
        });
        installTouchEvent();
    }

    /**
     * The conversion and the call both happen inside the queued job, on the thread that drains
     * platform.queue, not on the thread that delivered the event.
     */
    public void dispatch(final String type, final Object data) {
        platform.queue.enqueue(new Runnable() {
            @Override
            public void run() {
                V8Array v8Array = new V8Array(callback.getRuntime());
                v8Array.push(type);
                V8Object v8Object = Reflect.from(callback.getRuntime(), data);
                v8Array.push(v8Object);
                // Only the Java handle is released here; the JS object stays in the array.
                v8Object.release();
                try {
                    //noinspection ConstantConditions
                    callback.call(null, v8Array);
                } catch (Throwable e) {
                    // A throwing callback is only logged, so the array is still released below and
                    // later jobs still run.
                    e.printStackTrace();
                }
                v8Array.release();
            }
        });
    }


    public void installTouchEvent() {
        platform.container.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // For a second finger going down, action is ACTION_POINTER_DOWN and index is that
                // pointer's slot in touches.
                class TouchEvent {
                    @Reflect.Property
                    public Object[] touches;
                    @Reflect.Property
                    public int index;
                    @Reflect.Property
                    public int action;
                    @Reflect.Property
                    public long timeStamp;

                    final Object[] touchList;
                    final MotionEvent event;

                    TouchEvent(Object[] touchList, MotionEvent event) {
                        this.touchList = touchList;
                        touches = touchList;
                        this.event = event;
                        index = event.getActionIndex();
                        action = event.getActionMasked();
                        // Wall-clock milliseconds taken when the object is built, not the event's
                        // own uptime-based time.
                        timeStamp = System.currentTimeMillis();
                    }
                }
                class TouchPoint {
                    @Reflect.Property
                    public final float clientX;
                    @Reflect.Property
                    public final float clientY;
                    @Reflect.Property
                    public final int identifier;

                    TouchPoint(MotionEvent event, int index) {
                        clientX = event.getX(index);
                        clientY = event.getY(index);
                        identifier = event.getPointerId(index);
                    }
                }
                // One TouchPoint per pointer currently down; with two fingers touches has length
                // 2, each entry tagged with its pointer id.
                Object[] touches = new Object[event.getPointerCount()];
                for (int i = 0; i < touches.length; i++) {
                    touches[i] = new TouchPoint(event, i);
                }
                dispatch("touch", new TouchEvent(touches, event));
                // Returning true consumes every touch, so the container keeps getting the move and
                // up events of the gesture.
                return true;
            }
        });
    }

    /**
     * setup does not call this; once called, readings keep flowing until teardown.
     */
    public void installSensorEvent() {
        final SensorManager sensorManager = (SensorManager) platform.activity.getSystemService(Context.SENSOR_SERVICE);
        class SensorData {
            @Reflect.Property
            public float x;
            @Reflect.Property
            public float y;
            @Reflect.Property
            public float z;
            final SensorEvent event;

            SensorData(SensorEvent event) {
                this.event = event;
                // Accelerometer values hold the x, y and z axes in that order; the type check in
                // onSensorChanged keeps other sensors out.
                x = event.values[0];
                y = event.values[1];
                z = event.values[2];
            }
        }
        final SensorEventListener listener = new SensorEventListener() {
            @Override
            public void onSensorChanged(SensorEvent event) {
                if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER)
                    dispatch("motion", new SensorData(event));
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {
            }
        };
        // Each reading delivered at this UI-suited rate becomes one queued motion job.
        sensorManager.registerListener(listener, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);
        // the listener lives until the platform is destroyed
        platform.destroyListeners.add(new Runnable() {
            @Override
            public void run() {
                sensorManager.unregisterListener(listener);
            }
        });
    }
}
