package com.bytedance.common.antifraud.functionlality.device;

import android.os.IBinder;
import android.os.Parcel;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Reads an int field from the object that asInterface returns and uses its value as a binder
 * transaction code. The transaction is sent with only the interface token, and the raw reply
 * parcel is returned.
 */
public class BinderFieldReader {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static volatile BinderFieldReader instance;
    private static Class serviceManagerClass;

    private BinderFieldReader() {
        try {
            serviceManagerClass = Class.forName("android.os.ServiceManager");
        } catch (Exception e) {
        }
    }

    public static BinderFieldReader getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 845, new Class[0], BinderFieldReader.class)) {
            return (BinderFieldReader) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 845, new Class[0], BinderFieldReader.class);
        }
        if (instance == null) {
            synchronized (BinderFieldReader.class) {
                if (instance == null) {
                    instance = new BinderFieldReader();
                }
            }
        }
        return instance;
    }

    private String getInterfaceDescriptor(String name) {
        if (PatchProxy.isSupport(new Object[]{name}, this, changeQuickRedirect, false, 846, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{name}, this, changeQuickRedirect, false, 846, new Class[]{String.class}, String.class);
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

    /**
     * Returns null on any failure, or when the reply takes longer than one second.
     */
    public byte[] readRemoteField(String serviceName, String fieldName) throws Exception {
        if (PatchProxy.isSupport(new Object[]{serviceName, fieldName}, this, changeQuickRedirect, false, 847, new Class[]{String.class, String.class}, byte[].class)) {
            return (byte[]) PatchProxy.accessDispatch(new Object[]{serviceName, fieldName}, this, changeQuickRedirect, false, 847, new Class[]{String.class, String.class}, byte[].class);
        }
        ExecutorService executor = Executors.newFixedThreadPool(1);
        String descriptor = getInterfaceDescriptor(serviceName);
        try {
            IBinder binder = (IBinder) serviceManagerClass.getDeclaredMethod("getService", new Class[]{String.class}).invoke((Object) null, new Object[]{serviceName});
            Object proxy = Class.forName(descriptor + "$stub").getDeclaredMethod("asInterface", new Class[]{IBinder.class}).invoke(null, new Object[]{binder});
            Field field = proxy.getClass().getDeclaredField(fieldName);
            field.setAccessible(true);
            // getInt widens smaller integer fields. A field of any other type throws, which gives
            // null.
            int code = field.getInt(proxy);
            // The object is later cast to IBinder. If it is not one, the task returns null.
            Callable<byte[]> task = new BinderTransactTask(proxy, descriptor, code);
            Future<byte[]> result = executor.submit(task);
            return result.get(1, TimeUnit.SECONDS);
        } catch (TimeoutException te) {
            return null;
        } catch (InterruptedException ie) {
            return null;
        } catch (ExecutionException ee) {
            return null;
        } catch (Throwable t) {
            return null;
        } finally {
            executor.shutdownNow();
        }
    }

    /**
     * Performs one transaction with an empty payload. The result is set only after a successful
     * transact, so every failure path returns null.
     */
    class BinderTransactTask implements Callable<byte[]> {
        public static ChangeQuickRedirect changeQuickRedirect;
        private Object binder;
        private int code;
        private String descriptor;

        public BinderTransactTask(Object binder, String descriptor, int code) {
            this.binder = binder;
            this.descriptor = descriptor;
            this.code = code;
        }

        @Override
        public byte[] call() throws Exception {
            return transactRemote();
        }

        public byte[] transactRemote() throws Exception {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 848, new Class[0], byte[].class)) {
                return (byte[]) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 848, new Class[0], byte[].class);
            }
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            byte[] result = null;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // The token must come first because the receiving stub checks it against its
            // descriptor before it reads any arguments.
            data.writeInterfaceToken(this.descriptor);
            try {
                ((IBinder) this.binder).transact(this.code, data, reply, 0);
                // marshall() copies the whole reply parcel, including the status header that the
                // remote side wrote.
                out.write(reply.marshall());
                result = out.toByteArray();
                if (data != null) {
                    data.recycle();
                }
                if (reply != null) {
                    reply.recycle();
                }
            } catch (Exception ie) {
                if (ie.getCause() != null) {
                    if (ie.getCause().getMessage() != null) {
                        out.write(ie.getCause().getMessage().getBytes());
                    } else {
                        out.write("".getBytes());
                    }
                } else {
                    out.write("".getBytes());
                }
                // Both parcels are recycled on every path, so none of them leaks back into the
                // parcel pool in use.
                if (data != null) {
                    data.recycle();
                }
                if (reply != null) {
                    reply.recycle();
                }
            } catch (Throwable t) {
                if (data != null) {
                    data.recycle();
                }
                if (reply != null) {
                    reply.recycle();
                }
            }
            return result;
        }
    }
}
