/*
 * Loads the native "antifraud" library when the class initialises and exposes its getResult call
 * as fetchAntiFraudResult, returning the native string; any failure there, including a library
 * that never loaded, reaches the caller as an IOException.
 */
package com.bytedance.common.antifraud.functionlality;

import com.bytedance.common.antifraud.AntiFraudManager;
import com.bytedance.common.utility.library.LibraryLoader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

/**
 * Wrapper around the native "antifraud" library.
 */
public class AntiFraud {
    public static ChangeQuickRedirect redirector;

    private native String getResult(boolean needUpdate);

    private native String hasSu();

    static {
        try {
            // A load failure is only printed so class initialisation still succeeds; the native
            // call then fails later and is wrapped below.
            LibraryLoader.loadLibrary(AntiFraudManager.getAppContext(), "antifraud");
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static String fetchAntiFraudResult(boolean needUpdate) throws Exception {
        // The boolean is passed to the patch hook boxed as a Byte, 1 for true and 0 for false.
        if (PatchProxy.isSupport(new Object[]{new Byte(needUpdate ? (byte) 1 : (byte) 0)}, null, redirector, true, 734, new Class[]{Boolean.TYPE}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{new Byte(needUpdate ? (byte) 1 : (byte) 0)}, null, redirector, true, 734, new Class[]{Boolean.TYPE}, String.class);
        }
        try {
            return new AntiFraud().getResult(needUpdate);
        } catch (Throwable throwable) {
            throw new IOException(throwable);
        }
    }
}
