// Stand-in for J2V8's com.eclipsesource.v8.V8Locker. Rhino has no isolate lock; this records the
// owning thread for getThread(), and never blocks.
package com.eclipsesource.v8;

public class V8Locker {
    private volatile Thread thread;

    V8Locker() {
        thread = Thread.currentThread();
    }

    public synchronized void acquire() {
        thread = Thread.currentThread();
    }

    public synchronized void release() {
        thread = null;
    }

    public Thread getThread() {
        return thread;
    }
}
