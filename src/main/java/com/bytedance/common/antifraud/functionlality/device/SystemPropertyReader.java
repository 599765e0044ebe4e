package com.bytedance.common.antifraud.functionlality.device;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.Method;

/**
 * Reads system properties through the hidden SystemProperties.get method, found by reflection.
 */
public class SystemPropertyReader {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static volatile SystemPropertyReader instance;
    private static Method getPropertyMethod;
    static Class<?> propertiesClass = null;

    /**
     * A failure here only prints a stack trace and leaves the method null. getSystemProperty then
     * throws NullPointerException to its caller.
     */
    private SystemPropertyReader(Context context) {
        try {
            propertiesClass = context.getClassLoader().loadClass("android.os.SystemProperties");
            getPropertyMethod = propertiesClass.getMethod("get", new Class[]{String.class});
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * The context is used only on the first call, and later calls ignore it.
     */
    public static SystemPropertyReader getInstance(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 852, new Class[]{Context.class}, SystemPropertyReader.class)) {
            return (SystemPropertyReader) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 852, new Class[]{Context.class}, SystemPropertyReader.class);
        }
        if (instance == null) {
            synchronized (SystemPropertyReader.class) {
                if (instance == null) {
                    instance = new SystemPropertyReader(context);
                }
            }
        }
        return instance;
    }

    public byte[] getSystemProperty(String name) throws Exception {
        if (PatchProxy.isSupport(new Object[]{name}, this, changeQuickRedirect, false, 853, new Class[]{String.class}, byte[].class)) {
            return (byte[]) PatchProxy.accessDispatch(new Object[]{name}, this, changeQuickRedirect, false, 853, new Class[]{String.class}, byte[].class);
        }
        byte[] result;
        // get is static, so the receiver passed to invoke is ignored.
        String content = (String) getPropertyMethod.invoke(propertiesClass, new Object[]{name});
        // Unset and empty properties both come back as null, so the two cases cannot be told
        // apart.
        if (content == null || content.length() == 0) {
            result = null;
        } else {
            result = content.getBytes();
        }
        return result;
    }
}
