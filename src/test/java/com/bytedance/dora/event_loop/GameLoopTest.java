package com.bytedance.dora.event_loop;

import android.app.Activity;
import android.media.MediaPlayer;
import android.view.Choreographer;
import android.widget.FrameLayout;

import com.bytedance.dora.Dora;
import com.bytedance.dora.DoraPlatform;
import com.bytedance.dora.ShadowDora;
import com.eclipsesource.v8.V8;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The game loop runs on its own thread from start() until destroy(), after which that thread
 * destroys dora (its destroy listeners run).
 */
@RunWith(RobolectricTestRunner.class)
public class GameLoopTest {

    /** A game closed right after its loop starts, before the loop's thread has booted, ends too. */
    @Test
    public void destroyRightAfterStartEndsTheLoop() throws Exception {
        DoraPlatform platform = platform();
        V8 runtime = V8.createV8Runtime();
        GameLoop loop = new GameLoop(runtime, platform);
        platform.queue = loop;
        CountDownLatch doraDestroyed = new CountDownLatch(1);
        platform.destroyListeners.add(doraDestroyed::countDown);

        // The loop's thread first takes the runtime's locker, so it boots only after destroy.
        synchronized (runtime.getLocker()) {
            loop.start();
            loop.destroy(false);
        }
        assertTrue(doraDestroyed.await(10, TimeUnit.SECONDS));
    }

    /** The game screen's first resume finds the loop running: it still enters one frame a frame. */
    @Test
    @Config(shadows = FrameCountingDora.class)
    public void resumeOfARunningLoopKeepsOneFrameAFrame() throws Exception {
        DoraPlatform platform = platform();
        GameLoop loop = new GameLoop(V8.createV8Runtime(), platform);
        platform.queue = loop;
        CountDownLatch running = new CountDownLatch(1);
        loop.enqueue(running::countDown);
        loop.start();
        assertTrue(running.await(10, TimeUnit.SECONDS));

        loop.resume();
        // A frame callback of its own on the game thread ticks once a frame; the loop must enter
        // as many frames as it ticks.
        AtomicInteger ticks = new AtomicInteger();
        Choreographer.FrameCallback tick = new Choreographer.FrameCallback() {
            @Override
            public void doFrame(long frameTimeNanos) {
                ticks.incrementAndGet();
                Choreographer.getInstance().postFrameCallback(this);
            }
        };
        loop.enqueue(() -> {
            FrameCountingDora.frames.set(0);
            Choreographer.getInstance().postFrameCallback(tick);
        });
        Thread.sleep(300);
        int[] counted = new int[2];
        CountDownLatch read = new CountDownLatch(1);
        loop.enqueue(() -> {
            Choreographer.getInstance().removeFrameCallback(tick);
            counted[0] = ticks.get();
            counted[1] = FrameCountingDora.frames.get();
            read.countDown();
        });
        assertTrue(read.await(10, TimeUnit.SECONDS));
        loop.destroy(false);
        assertTrue(counted[0] > 0);
        assertEquals(counted[0], counted[1]);
    }

    /** Dora's test shadow that also counts the frames entered. */
    @Implements(value = Dora.class, isInAndroidSdk = false)
    public static class FrameCountingDora extends ShadowDora {
        static final AtomicInteger frames = new AtomicInteger();

        @Implementation
        protected static boolean _onEnterFrame(long ptr) {
            frames.incrementAndGet();
            return true;
        }
    }

    private static DoraPlatform platform() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DoraPlatform platform = new DoraPlatform(activity) {
            @Override
            public void get(String uri, Resolver<byte[], IOException> callback) {
            }

            @Override
            public byte[] get(String uri) {
                return null;
            }

            @Override
            public MediaPlayer loadMedia(String uri) {
                return null;
            }
        };
        platform.container = new FrameLayout(activity);
        return platform;
    }
}
