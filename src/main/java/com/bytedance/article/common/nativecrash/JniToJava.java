/*
 * Builds a text dump of a Java thread's stack when the native layer reports a crash, appends it to
 * that crash's log file, then hands the log text to registered listeners. The native side calls
 * getJavaStack with the crashing thread's name and the log path. It uses the main thread, a live
 * thread with that exact name, or falls back to the main thread, and each branch writes through
 * appendToFile before calling notifyCallbacks. notifyCallbacks reads the file back with
 * readCrashLog, which stops at the "below is" marker carried by every appended header, so
 * listeners get only the text written before the Java stack.
 */
package com.bytedance.article.common.nativecrash;

import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * 用于捕获native crash的时候 回调到java层 返回java层的堆栈信息
 */
public class JniToJava {
    /**
     * Checked at the start of every method here: when PatchProxy.isSupport reports a redirect for
     * the arguments and numeric id, PatchProxy.accessDispatch handles the call and the body below
     * is skipped.
     */
    public static ChangeQuickRedirect patchRedirect;
    public interface StackCallback {
        /**
         * Receives the crash log text as built by readCrashLog, with the line breaks removed.
         */
        void onStackReady(String stack);
    }

    /**
     * Shared by registerCallBack and notifyCallbacks; entries are only added, never removed.
     */
    private static final List<StackCallback> callbacks = new ArrayList<>();

    public static void registerCallBack(StackCallback callback) {
        if (PatchProxy.isSupport(new Object[]{callback}, null, patchRedirect, true, 465, new Class[]{StackCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{callback}, null, patchRedirect, true, 465, new Class[]{StackCallback.class}, Void.TYPE);
            return;
        }
        // Null callbacks and ones already registered (compared by equals) are ignored, so each
        // listener is notified once per crash.
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    //native call
    public static void getJavaStack(String threadName, String crashLogFile) {
        if (PatchProxy.isSupport(new Object[]{threadName, crashLogFile}, null, patchRedirect, true, 466, new Class[]{String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{threadName, crashLogFile}, null, patchRedirect, true, 466, new Class[]{String.class, String.class}, Void.TYPE);
            return;
        }
        if (TextUtils.isEmpty(threadName) || TextUtils.isEmpty(crashLogFile)) {
            return;
        }
        // The name "main" matches in any letter case and skips the thread search, taking the stack
        // straight from the main looper's thread.
        if ("main".equalsIgnoreCase(threadName)) {
            StackTraceElement[] mainThreadStack = Looper.getMainLooper()
                    .getThread().getStackTrace();
            StringBuilder stackBuilder =
                    new StringBuilder();
            stackBuilder.append("below is native thread corresponding java thread stack:\n");
            for (StackTraceElement stack : mainThreadStack) {
                // Each frame becomes one line such as "at  com.a.B.run(B.java:10)", below a header
                // that contains the "below is" stop marker.
                stackBuilder.append("at  " + stack.toString() + "\n");
            }
            if (!TextUtils.isEmpty(crashLogFile)) {
                File file = new File(crashLogFile);
                try {
                    appendToFile(file, stackBuilder.toString());
                } catch (IOException e) {
                    e.printStackTrace();
                }
                Log.e("womendejiamain", stackBuilder.toString());
            }
            // Runs after the append so the read-back sees the stack's marker; an IOException from
            // the write is only printed, so notification goes ahead either way.
            notifyCallbacks(crashLogFile);
        } else {
            StackTraceElement[] foundThreadStack = null;
            // Takes a snapshot of every live thread; the first one whose name equals threadName
            // exactly (case-sensitive) is used, and later threads with the same name are ignored.
            Set<Thread> threads = Thread.getAllStackTraces().keySet();
            Thread[] allThreads = threads.toArray(new Thread[threads.size()]);
            for (Thread thread : allThreads) {
                if (thread.getName().equals(threadName)) {
                    foundThreadStack =
                            thread.getStackTrace();
                    StringBuilder stackBuilder = new StringBuilder();
                    stackBuilder.append("below is native thread corresponding java thread stack:\n");
                    for (StackTraceElement stack : foundThreadStack) {
                        stackBuilder.append("at  " + stack.toString() + "\n");
                    }
                    if (!TextUtils.isEmpty(crashLogFile)) {
                        File file = new File(crashLogFile);
                        try {
                            appendToFile(file, stackBuilder.toString());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        Log.e("womendejia", stackBuilder.toString());
                    }
                    notifyCallbacks(crashLogFile);
                    return;
                }
            }
            // No Java thread has the native thread's name, so the main thread's stack is logged
            // under a different header; that header also contains "below is", so readCrashLog
            // still stops there.
            StackTraceElement[] mainThreadStack = Looper.getMainLooper()
                    .getThread().getStackTrace();
            StringBuilder stackBuilder = new StringBuilder();
            stackBuilder.append("native thread has no java" +
                    " thread below is the main thread stack when native crash:\n");
            for (StackTraceElement stack : mainThreadStack) {
                stackBuilder.append("at  " + stack.toString() + "\n");
            }
            if (!TextUtils.isEmpty(crashLogFile)) {
                File file = new File(crashLogFile);
                try {
                    appendToFile(file, stackBuilder.toString());
                } catch (IOException e) {
                    e.printStackTrace();
                }
                Log.e("womendejiamain", stackBuilder.toString());
            }
            notifyCallbacks(crashLogFile);
        }
    }

    private static void notifyCallbacks(String crashLogFilePath) {
        if (PatchProxy.isSupport(new Object[]{crashLogFilePath}, null, patchRedirect, true, 467, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{crashLogFilePath}, null, patchRedirect, true, 467, new Class[]{String.class}, Void.TYPE);
            return;
        }
        // Skips reading the file when no listener is registered or the path is empty.
        if (callbacks == null || callbacks.isEmpty() ||
                TextUtils.isEmpty(crashLogFilePath)) {
            return;
        }
        File crashFile = new File(crashLogFilePath);
        try {
            // readCrashLog throws IllegalArgumentException when the file does not exist; only
            // IOException is caught here, so that case reaches the caller.
            String crashLog = readCrashLog(crashFile);
            if (!TextUtils.isEmpty(crashLog)) {
                for (StackCallback callback : callbacks) {
                    if (callback != null) {
                        callback.onStackReady(crashLog);
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static void appendToFile(File file, String content) throws IOException {
        if (PatchProxy.isSupport(new Object[]{file, content}, null, patchRedirect, true, 468, new Class[]{File.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{file, content}, null, patchRedirect, true, 468, new Class[]{File.class, String.class}, Void.TYPE);
            return;
        }
        if (file != null && !TextUtils.isEmpty(content)) {
            OutputStream os = null;
            try {
                // Append mode keeps the native crash text already in the file and puts the stack
                // after it.
                os = new FileOutputStream(file, true);
                content = content + "\n";
                // One extra newline ends the block; getBytes uses the platform default charset.
                os.write(content.getBytes());
            } finally {
                if (os != null) {
                    os.close();
                }
            }
        }
    }

    private static String readCrashLog(File crashFile) throws IOException,
            IllegalArgumentException {
        if (PatchProxy.isSupport(new Object[]{crashFile}, null, patchRedirect, true, 469, new Class[]{File.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{crashFile}, null, patchRedirect, true, 469, new Class[]{File.class}, String.class);
        }
        if (crashFile == null || !crashFile.exists()) {
            throw new IllegalArgumentException("file is not exit");
        }
        FileReader reader = new FileReader(crashFile);
        BufferedReader bufferedReader = new BufferedReader(reader);
        try {
            StringBuilder crashLog = new StringBuilder();
            while (true) {
                String line = bufferedReader.readLine();
                // Stops at end of file or at the first "below is" header, so only the text before
                // the first appended Java stack is returned.
                if (line == null || line.contains("below is")) {
                    break;
                }
                // Lines that mention the native library's name are dropped, and readLine's
                // stripped line ends are not restored; for example, lines "A", "x ttnativecrash",
                // "B", "below is ..." give "AB".
                if (line.contains("ttnativecrash")) {
                    continue;
                }
                crashLog.append(line);
            }
            return crashLog.toString();
        } finally {
            bufferedReader.close();
        }
    }
}
