package com.bytedance.common.antifraud.functionlality.device;

import android.os.IBinder;
import android.os.Parcel;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Calls a no-argument method on a system service's AIDL proxy through reflection and returns the
 * result as bytes. Every failure, including a missing service, comes back as null rather than an
 * exception.
 */
public class BinderMethodCaller {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static Class serviceManagerClass;
    private static volatile BinderMethodCaller instance;

    /**
     * If ServiceManager cannot be loaded, the static field stays null. Every later lookup then
     * throws inside a catch, so callers only ever see null.
     */
    private BinderMethodCaller() {
        try {
            serviceManagerClass = Class.forName("android.os.ServiceManager");
        } catch (Exception e) {
        }
    }

    public static BinderMethodCaller getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 841, new Class[0], BinderMethodCaller.class)) {
            return (BinderMethodCaller) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 841, new Class[0], BinderMethodCaller.class);
        }
        // Created lazily, once. The inner check keeps two threads that both saw null from building
        // two instances.
        if (instance == null) {
            synchronized (BinderMethodCaller.class) {
                if (instance == null) {
                    instance = new BinderMethodCaller();
                }
            }
        }
        return instance;
    }

    /**
     * Returns null when the service is absent or the transaction fails. The finally block recycles
     * both parcels on every path, including the early return.
     */
    private String getInterfaceDescriptor(String name) {
        if (PatchProxy.isSupport(new Object[]{name}, this, changeQuickRedirect, false, 842, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{name}, this, changeQuickRedirect, false, 842, new Class[]{String.class}, String.class);
        }
        String descriptor;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            // INTERFACE_TRANSACTION ('_NTF'): the reply carries the binder's interface descriptor
            ((IBinder) serviceManagerClass.getDeclaredMethod("getService", new Class[]{String.class}).invoke((Object) null, new Object[]{name})).transact(1598968902, data, reply, 0);
            descriptor = reply.readString();
        } catch (Throwable t) {
            return null;
        } finally {
            data.recycle();
            reply.recycle();
        }
        return descriptor;
    }

    public byte[] invokeServiceMethod(String serviceName, String methodName) {
        if (PatchProxy.isSupport(new Object[]{serviceName, methodName}, this, changeQuickRedirect, false, 843, new Class[]{String.class, String.class}, byte[].class)) {
            return (byte[]) PatchProxy.accessDispatch(new Object[]{serviceName, methodName}, this, changeQuickRedirect, false, 843, new Class[]{String.class, String.class}, byte[].class);
        }
        ExecutorService executor = Executors.newFixedThreadPool(1);
        Class iface = null;
        // The descriptor may be null here. The class lookups below then fail, and the method
        // returns null.
        String descriptor = getInterfaceDescriptor(serviceName);
        try {
            IBinder binder = (IBinder) serviceManagerClass.getDeclaredMethod("getService", new Class[]{String.class}).invoke((Object) null, new Object[]{serviceName});
            // The AIDL naming convention gives the class names, for example "a.b.IFoo" gives
            // "a.b.IFoo$Stub" and "a.b.IFoo$Stub$Proxy".
            iface = Class.forName(descriptor + "$Stub");
            Class proxyClass = Class.forName(descriptor + "$Stub$Proxy");
            Object proxy = iface.getDeclaredMethod("asInterface", new Class[]{IBinder.class}).invoke(null, new Object[]{binder});
            // Only methods with no parameters that are declared on the proxy class itself are
            // found.
            Method targetMethod = proxyClass.getDeclaredMethod(methodName, new Class[0]);
            Callable<byte[]> task = new MethodResultTask(proxy, targetMethod);
            // The call runs on a worker thread, so a stuck binder call blocks the caller for at
            // most one second. A timeout, an interruption or a failure in the call all map to
            // null.
            return executor.submit(task).get(1, TimeUnit.SECONDS);
        } catch (NoSuchMethodException e) {
            return null;
        } catch (TimeoutException e) {
            return null;
        } catch (InterruptedException e) {
            return null;
        } catch (ExecutionException e) {
            return null;
        } catch (Throwable t) {
            return null;
        } finally {
            executor.shutdownNow();
        }
    }

    /**
     * Turns one reflective call into bytes. If the target throws, the result is the cause's
     * message or an empty array, never null.
     */
    class MethodResultTask implements Callable<byte[]> {
        public static ChangeQuickRedirect changeQuickRedirect;
        private Method method;
        private Object target;

        public MethodResultTask(Object service, Method method) {
            this.target = service;
            this.method = method;
        }

        @Override
        public byte[] call() throws Exception {
            return invokeMethod();
        }

        public byte[] invokeMethod() throws Exception {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 844, new Class[0], byte[].class)) {
                return (byte[]) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 844, new Class[0], byte[].class);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                Object result = this.method.invoke(this.target, new Object[0]);
                // A null result gives an empty array, and a byte[] is copied as is. Any other
                // array writes each element's toString followed by "\n|\n", so {"a","b"} gives
                // "a\n|\nb\n|\n".
                if (result == null) {
                    out.write("".getBytes());
                } else if (result.getClass() == byte[].class) {
                    out.write((byte[]) result);
                } else if (result.getClass().isArray()) {
                    int len = Array.getLength(result);
                    for (int i = 0; i < len; i++) {
                        out.write(Array.get(result, i).toString().getBytes());
                        out.write("\n|\n".getBytes());
                    }
                } else {
                    out.write(result.toString().getBytes());
                }
            } catch (InvocationTargetException ice) {
                if (ice.getCause() != null) {
                    if (ice.getCause().getMessage() != null) {
                        out.write(ice.getCause().getMessage().getBytes());
                    } else {
                        out.write("".getBytes());
                    }
                } else {
                    out.write("".getBytes());
                }
            } catch (Throwable t) {
                if (t.getCause() != null) {
                    if (t.getCause().getMessage() != null) {
                        out.write(t.getCause().getMessage().getBytes());
                    } else {
                        out.write("".getBytes());
                    }
                } else {
                    out.write("".getBytes());
                }
            }
            return out.toByteArray();
        }
    }
}
