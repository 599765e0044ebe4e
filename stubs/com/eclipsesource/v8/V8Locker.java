// Stand-in for J2V8's com.eclipsesource.v8.V8Locker. Rhino has no isolate lock; this records the
// owning thread so hasLock() answers as callers expect, and never blocks.
package com.eclipsesource.v8;

public class V8Locker {
    private volatile Thread thread;

    V8Locker() {
        thread = Thread.currentThread();
    }

    public synchronized void acquire() {
        thread = Thread.currentThread();
    }

    public synchronized boolean tryAcquire() {
        thread = Thread.currentThread();
        return true;
    }

    public synchronized void release() {
        thread = null;
    }

    public boolean hasLock() {
        return thread == Thread.currentThread();
    }

    public Thread getThread() {
        return thread;
    }

    public void checkThread() {
    }
}
