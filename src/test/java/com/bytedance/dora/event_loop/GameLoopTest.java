package com.bytedance.dora.event_loop;

import android.app.Activity;
import android.media.MediaPlayer;
import android.widget.FrameLayout;

import com.bytedance.dora.DoraPlatform;
import com.eclipsesource.v8.V8;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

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
}
