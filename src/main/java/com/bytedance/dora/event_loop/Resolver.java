/*
 * Wraps a JavaScript function so that a byte-producing operation can report its outcome to it
 * once, as either a value or an error message. A resolve or reject call passes through a locked
 * flag to call(), which in ResolverImpl stores the outcome, runs the preprocess hook on success,
 * and enqueues the resolver on platform.queue. When the queue later runs it, run() builds the
 * argument array, invokes the function, then releases both. The four factory methods differ only
 * in how the bytes become the second argument: an ArrayBuffer, null, a String, or a bitmap
 * reference returned as a double.
 */
package com.bytedance.dora.event_loop;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bytedance.dora.Dora;
import com.bytedance.dora.DoraPlatform;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8ArrayBuffer;
import com.eclipsesource.v8.V8Function;
import com.eclipsesource.v8.V8Value;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Resolver is a one-shot wrapper around a callback: only the first call to
 * resolve or reject takes effect.
 * - on success the callback receives (null, transformed value)
 * - on failure the callback receives (error message)
 */
public abstract class Resolver<ValueType, ExceptionType extends Exception> {
    /**
     * Handed to every PatchProxy.isSupport check in this class; when a check reports support,
     * accessDispatch handles the call and the normal body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Guarded by this instance's lock and never reset, so a resolver is single-use and later
     * resolve or reject calls return silently.
     */
    private boolean called = false;

    /**
     * The resolve function of the wrapper. The callback itself is queued on the
     * platform's event loop.
     */
    public void resolve(ValueType value) {
        if (PatchProxy.isSupport(new Object[]{value}, this, changeQuickRedirect, false, 2616, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{value}, this, changeQuickRedirect, false, 2616, new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // The check-and-set happens under the lock so that concurrent resolve and reject calls
        // cannot both pass; call() itself runs outside the lock.
        synchronized (this) {
            if (called) {
                return;
            }
            called = true;
        }
        // A success carries no message, only the value.
        call(true, null, value);
    }

    /**
     * The reject function, which remains consistent with the resolve function
     * in terms of effect.
     */
    public void reject(ExceptionType exception) {
        if (PatchProxy.isSupport(new Object[]{exception}, this, changeQuickRedirect, false, 2617, new Class[]{Exception.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{exception}, this, changeQuickRedirect, false, 2617, new Class[]{Exception.class}, Void.TYPE);
            return;
        }
        synchronized (this) {
            if (called) {
                return;
            }
            called = true;
        }
        // The exception must not be null. The failure callback receives only its message, or the
        // exception's string form when it has no message.
        call(false, exception.getMessage() != null ? exception.getMessage() : exception.toString(), null);
    }

    /**
     * In ResolverImpl this stores the outcome and enqueues the resolver rather than invoking the
     * JavaScript function directly.
     */
    public abstract void call(boolean resolved, String message, ValueType value);

    /**
     * The bytes are copied into a direct ByteBuffer of exactly value.length bytes and wrapped as a
     * V8ArrayBuffer in the function's own runtime, so the value must be a non-null array.
     */
    public static Resolver<byte[], IOException> bytesCallback(DoraPlatform platform_, V8Function fn_) {
        return PatchProxy.isSupport(new Object[]{platform_, fn_}, null, changeQuickRedirect, true, 2618, new Class[]{DoraPlatform.class, V8Function.class}, Resolver.class) ? (Resolver) PatchProxy.accessDispatch(new Object[]{platform_, fn_}, null, changeQuickRedirect, true, 2618, new Class[]{DoraPlatform.class, V8Function.class}, Resolver.class) : new ResolverImpl<V8ArrayBuffer>(platform_, fn_) {
            ChangeQuickRedirect changeQuickRedirect;

            @Override
            public V8ArrayBuffer transform(byte[] value) {
                if (PatchProxy.isSupport(new Object[]{value}, this, changeQuickRedirect, false, 2622, new Class[]{byte[].class}, V8ArrayBuffer.class)) {
                    return (V8ArrayBuffer) PatchProxy.accessDispatch(new Object[]{value}, this, changeQuickRedirect, false, 2622, new Class[]{byte[].class}, V8ArrayBuffer.class);
                }
                ByteBuffer buffer = ByteBuffer.allocateDirect(value.length);
                buffer.put(value);

                return new V8ArrayBuffer(fn.getRuntime(), buffer);
            }
        };
    }

    /**
     * On success the function receives (null, null) whatever the bytes were; the value is
     * discarded.
     */
    public static Resolver<byte[], IOException> nullCallback(DoraPlatform platform_, V8Function fn_) {
        return PatchProxy.isSupport(new Object[]{platform_, fn_}, null, changeQuickRedirect, true, 2619, new Class[]{DoraPlatform.class, V8Function.class}, Resolver.class) ? (Resolver) PatchProxy.accessDispatch(new Object[]{platform_, fn_}, null, changeQuickRedirect, true, 2619, new Class[]{DoraPlatform.class, V8Function.class}, Resolver.class) : new ResolverImpl<Object>(platform_, fn_) {
            ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Object transform(byte[] value) {
                return null;
            }
        };
    }

    /**
     * new String(byte[]) decodes with the platform default charset; for example, bytes {104, 105}
     * become "hi".
     */
    public static Resolver<byte[], IOException> stringCallback(DoraPlatform platform_, V8Function fn_) {
        return PatchProxy.isSupport(new Object[]{platform_, fn_}, null, changeQuickRedirect, true, 2620, new Class[]{DoraPlatform.class, V8Function.class}, Resolver.class) ? (Resolver) PatchProxy.accessDispatch(new Object[]{platform_, fn_}, null, changeQuickRedirect, true, 2620, new Class[]{DoraPlatform.class, V8Function.class}, Resolver.class) : new ResolverImpl<String>(platform_, fn_) {
            ChangeQuickRedirect changeQuickRedirect;

            @Override
            public String transform(byte[] value) {
                if (PatchProxy.isSupport(new Object[]{value}, this, changeQuickRedirect, false, 2623, new Class[]{byte[].class}, String.class)) {
                    return (String) PatchProxy.accessDispatch(new Object[]{value}, this, changeQuickRedirect, false, 2623, new Class[]{byte[].class}, String.class);
                } else {
                    return new String(value);
                }
            }
        };
    }

    /**
     * Decoding happens in preprocess, inside call() on the thread that resolves, before
     * enqueueing. If decoding fails, the outcome becomes an error, so the function receives only
     * "image decode failed".
     */
    public static Resolver<byte[], IOException> bitmapCallback(DoraPlatform platform_, V8Function fn_) {
        return PatchProxy.isSupport(new Object[]{platform_, fn_}, null, changeQuickRedirect, true, 2621, new Class[]{DoraPlatform.class, V8Function.class}, Resolver.class) ? (Resolver) PatchProxy.accessDispatch(new Object[]{platform_, fn_}, null, changeQuickRedirect, true, 2621, new Class[]{DoraPlatform.class, V8Function.class}, Resolver.class) : new ResolverImpl<Double>(platform_, fn_) {
            ChangeQuickRedirect changeQuickRedirect;

            private Bitmap bmp = null;

            @Override
            public void preprocess() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2624, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2624, new Class[0], Void.TYPE);
                } else {
                    // A null value skips decoding, leaves bmp null, and so falls into the failure
                    // branch below.
                    if (value != null) {
                        bmp = BitmapFactory.decodeByteArray(value, 0, value.length);
                    }
                    if (bmp == null) {
                        // Turning resolved off here makes run() take its error branch and never
                        // reach transform.
                        resolved = false;
                        message = "image decode failed";
                    }
                }
            }

            @Override
            public Double transform(byte[] value) {
                if (PatchProxy.isSupport(new Object[]{value}, this, changeQuickRedirect, false, 2625, new Class[]{byte[].class}, Double.class)) {
                    return (Double) PatchProxy.accessDispatch(new Object[]{value}, this, changeQuickRedirect, false, 2625, new Class[]{byte[].class}, Double.class);
                }
                // The bitmap decoded in preprocess is passed to Dora._global_ref, and the int
                // result is widened to a double for the JavaScript side.
                return (double) Dora._global_ref(bmp);
            }
        };
    }

    /**
     * Also a Runnable, so the queue can run it; call() must come before run() because run() reads
     * the fields that call() writes.
     */
    private abstract static class ResolverImpl<ReturnType> extends Resolver<byte[], IOException> implements Runnable {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * resolved, message and value hold the outcome written by call() and read by run();
         * preprocess may overwrite the first two.
         */
        protected boolean resolved;

        protected String message;

        protected byte[] value;
        /**
         * Only its queue is used, to schedule this resolver.
         */
        private final DoraPlatform platform;
        /**
         * Released in run's finally block, so the function is invoked at most once per resolver.
         */
        protected final V8Function fn;

        /**
         * A hook that does nothing by default; it runs only for successes, before enqueueing, and
         * may turn the outcome into a failure.
         */
        public void preprocess() {
        }

        @Override
        public final void run() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2626, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2626, new Class[0], Void.TYPE);
                return;
            }
            // The argument array belongs to the function's runtime and is released after the call.
            V8Array result = new V8Array(fn.getRuntime());
            if (resolved) {
                // For a success the first argument is null and the second is the transformed
                // value.
                result.pushNull();
                final ReturnType value_ = transform(value);
                result.push(value_);
                // A transformed V8 handle, such as the ArrayBuffer, is released as soon as it has
                // been pushed, before the function runs.
                if (value_ instanceof V8Value) {
                    ((V8Value) value_).release();
                }
            } else {
                // For a failure the message is the only argument.
                result.push(message);
            }
            // The finally block releases the function and the array even when the JavaScript call
            // throws.
            try {
                fn.call(null, result);
            } finally {
                fn.release();
                result.release();
            }
        }

        public ResolverImpl(DoraPlatform platform_, V8Function fn_) {
            platform = platform_;
            fn = fn_;
        }

        public abstract ReturnType transform(byte[] value);

        @Override
        public final void call(boolean resolved_, String message_, byte[] value_) {
            if (PatchProxy.isSupport(new Object[]{new Byte(resolved_ ? (byte) 1 : (byte) 0), message_, value_}, this, changeQuickRedirect, false, 2627, new Class[]{Boolean.TYPE, String.class, byte[].class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{new Byte(resolved_ ? (byte) 1 : (byte) 0), message_, value_}, this, changeQuickRedirect, false, 2627, new Class[]{Boolean.TYPE, String.class, byte[].class}, Void.TYPE);
                return;
            }
            resolved = resolved_;
            message = message_;
            value = value_;
            // preprocess is skipped for failures, so a rejected bitmap resolver never tries to
            // decode.
            if (resolved) {
                preprocess();
            }
            // All fields are set before this line because the queued run() reads them later.
            platform.queue.enqueue(this);
        }
    }
}
