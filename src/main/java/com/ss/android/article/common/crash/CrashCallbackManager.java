package com.ss.android.article.common.crash;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Calls the listeners registered for a kind of crash. Java crashes are caught by an uncaught
 * exception handler installed with the first JAVA_CRASH listener; it tells the listeners and then
 * hands the exception on to the handler that was there before. ANRs are reported through
 * {@link #onCrash}.
 */
public class CrashCallbackManager {
    private static final String TAG = "CrashCallbackManager";
    private static volatile CrashCallbackManager instance;

    private final Map<CrashCallBackConstants.CrashType, List<CrashMonitor.CrashListener>> listeners =
            new EnumMap<>(CrashCallBackConstants.CrashType.class);
    private boolean handlerInstalled = false;

    public static CrashCallbackManager getInstance() {
        if (instance == null) {
            synchronized (CrashCallbackManager.class) {
                if (instance == null) {
                    instance = new CrashCallbackManager();
                }
            }
        }
        return instance;
    }

    public synchronized void register(CrashCallBackConstants.CrashType type, CrashMonitor.CrashListener listener) {
        if (type == null || listener == null) {
            return;
        }
        List<CrashMonitor.CrashListener> list = listeners.get(type);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(type, list);
        }
        if (!list.contains(listener)) {
            list.add(listener);
        }
        if (type == CrashCallBackConstants.CrashType.JAVA_CRASH && !handlerInstalled) {
            installHandler();
        }
    }

    /**
     * Tells every listener of the type; a failing listener does not stop the others.
     */
    public void onCrash(CrashCallBackConstants.CrashType type, String crashInfo) {
        List<CrashMonitor.CrashListener> copy;
        synchronized (this) {
            List<CrashMonitor.CrashListener> list = listeners.get(type);
            if (list == null) {
                return;
            }
            copy = new ArrayList<>(list);
        }
        for (CrashMonitor.CrashListener listener : copy) {
            try {
                listener.onCrash(crashInfo);
            } catch (Throwable t) {
                Log.w(TAG, "crash listener failed", t);
            }
        }
    }

    private void installHandler() {
        handlerInstalled = true;
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                StringWriter writer = new StringWriter();
                throwable.printStackTrace(new PrintWriter(writer));
                onCrash(CrashCallBackConstants.CrashType.JAVA_CRASH, writer.toString());
                if (previous != null) {
                    previous.uncaughtException(thread, throwable);
                }
            }
        });
    }
}
