package com.tt.miniapp.v8bridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** A mini app's timers fire through invokeTimer on the jstimer# thread. */
@RunWith(RobolectricTestRunner.class)
public class V8JsBridgeTest {

    /** setInterval of 1000 ms fires first once 1000 ms have passed, then every 1000 ms. */
    @Test
    public void intervalFiresFirstAfterOneInterval() throws Exception {
        LinkedBlockingQueue<Integer> fired = new LinkedBlockingQueue<>();
        V8JsBridge bridge = new V8JsBridge(null) {
            @Override
            public void invokeTimer(String type, int functionId) {
                fired.add(functionId);
            }
        };

        bridge.setTimer("Interval", 7, 1000);
        assertNull(fired.poll(500, TimeUnit.MILLISECONDS));
        for (int tick = 1; tick <= 2; tick++) {
            ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
            assertEquals(Integer.valueOf(7), fired.poll(10, TimeUnit.SECONDS));
            assertNull(fired.poll(300, TimeUnit.MILLISECONDS));
        }
        bridge.clearTimer("Interval", 7);
    }
}
