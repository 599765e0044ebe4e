/*
 * Runs a game on its own thread with an Android Looper: start spawns the thread, takes the V8
 * locker and calls run from inside a JS function call, then destroys the Dora instance once the
 * looper quits. run boots Dora and posts a Choreographer frame callback that reposts itself and
 * draws each frame. It then creates the Handler for enqueued jobs; jobs enqueued earlier are
 * buffered and run once just before the loop starts.
 */
package com.bytedance.dora.event_loop;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.Choreographer;

import com.bytedance.dora.Dora;
import com.bytedance.dora.DoraPlatform;
import com.eclipsesource.v8.JavaCallback;
import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Function;
import com.eclipsesource.v8.V8Object;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.LinkedBlockingDeque;

/**
 * 用于处理游戏整体上的渲染循环，入口是提供的方法 {@link GameLoop#start()}
 * <p>
 * 实现上采用的是 {@link Choreographer} 的帧回调来驱动每一帧的绘制，
 * 其余任务通过 {@link Handler} 投递到游戏线程上执行
 */
public final class GameLoop implements Handler.Callback, Choreographer.FrameCallback, DoraPlatform.JobQueue {
    /**
     * Volatile because enqueue and destroy read it from other threads; null until run has created
     * it.
     */
    private volatile Handler handler;
    private Choreographer choreographer;
    final Dora dora;
    final V8 runtime;
    private volatile boolean destroyed = false;
    private boolean paused = false;
    private boolean drawing = true;

    private LinkedBlockingDeque<Runnable> mAllRunnable = new LinkedBlockingDeque<>();

    public GameLoop(V8 runtime, DoraPlatform platform, String name) {
        this.runtime = runtime;
        dora = new Dora(platform, runtime, name);
    }

    public GameLoop(V8 runtime, DoraPlatform platform) {
        this(runtime, platform, "DoraGame");
    }

    final void run() {
        dora.boot();
        // Choreographer.getInstance and the Handler both bind to this thread's looper, so prepare
        // must come first.
        Looper.prepare();
        choreographer = Choreographer.getInstance();

        choreographer.postFrameCallback(this);
        handler = new Handler(this);
        // destroy() may have come before the handler existed; the loop then ends at once.
        if (destroyed) {
            handler.getLooper().quit();
        }
        // The handler already exists here, so any job these enqueue is posted rather than
        // buffered.
        for (Runnable runnable : mAllRunnable) {
            runnable.run();
        }
        mAllRunnable.clear();
        Log.d("GameLoop", "start");
        // Blocks until destroy or the check above quits the looper.
        Looper.loop();
        Log.d("GameLoop", "end");
    }

    public void start() {
        new Thread("GameLoop") {
            @Override
            public void run() {
                runtime.getLocker().acquire();
                V8Function function = new V8Function(runtime, new JavaCallback() {
                    @Override
                    public Object invoke(V8Object receiver, V8Array parameters) throws InvocationTargetException, IllegalAccessException {
                        receiver.release();
                        parameters.release();
                        GameLoop.this.run();
                        //noinspection ConstantConditions
                        return null;
                    }
                });
                // Calling run through a V8Function makes the whole loop execute inside this JS
                // call with the locker held; it returns only after the looper quits.
                function.call(null, null);
                function.release();
                // Uses the flag stored by destroy.
                dora.destroy(checkV8Release);
            }
        }.start();
    }

    boolean checkV8Release = false;

    public void destroy(boolean checkV8Release) {
        this.checkV8Release = checkV8Release;
        destroyed = true;
        if (handler != null) {
            handler.getLooper().quit();
        }
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        // Returning without reposting ends the frame chain; stopDrawing instead keeps the chain
        // and only skips onEnterFrame.
        if (destroyed || paused)
            return;
        // Reposting before drawing keeps one callback scheduled per frame while the loop is live.
        choreographer.postFrameCallback(this);
        if (drawing)
            dora.onEnterFrame();
    }

    @Override
    public final void stopDrawing() {
        drawing = false;
    }

    @Override
    public final void resumeDrawing() {
        drawing = true;
    }

    @Override
    public boolean handleMessage(Message msg) {
        msg.getCallback().run();
        return true;
    }

    @Override
    public void enqueue(Runnable runnable) {
        if (handler == null) {
            mAllRunnable.add(runnable);
        } else {
            handler.post(runnable);
        }
    }

    public void pause() {
        paused = true;
        if (choreographer != null) {
            // The paused flag alone would end the chain at the next frame; removing the callback
            // stops it at once.
            choreographer.removeFrameCallback(this);
        }
    }

    public void resume() {
        paused = false;
        // A loop that was not paused still has its frame callback posted. That one is removed
        // first, so only one frame chain runs.
        if (choreographer != null) {
            choreographer.removeFrameCallback(this);
            choreographer.postFrameCallback(this);
        }
    }
}
