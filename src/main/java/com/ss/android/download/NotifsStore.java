/*
 * Runs notification persistence off the main thread: saveNotifs starts a SaveTask and loadNotifs a
 * LoadTask, each on the preferences file named by DownloadSettings.getSpName. Each kind keeps one
 * task in its static field, and starting a new one first cancels the previous one if it has not
 * finished. The callbacks decide what is read or written, so the store itself uses no keys.
 */
package com.ss.android.download;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.bytedance.common.utility.concurrent.AsyncTaskUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.download.DownloadSettings;

public class NotifsStore {
    public static ChangeQuickRedirect patchRedirect;
    private static AsyncTask<Void, Integer, Void> saveTask = null;
    private static AsyncTask<Void, Integer, Void> loadTask = null;

    public static void saveNotifs(Context context, NotifsStore.SaveCallback callback) {
        if (PatchProxy.isSupport(new Object[]{context, callback}, (Object) null, patchRedirect, true, 16093, new Class[]{Context.class, NotifsStore.SaveCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, callback}, (Object) null, patchRedirect, true, 16093, new Class[]{Context.class, NotifsStore.SaveCallback.class}, Void.TYPE);
        } else {
            String spName = DownloadSettings.getSpName();
            // An empty or null file name makes the call do nothing, and the callback never runs.
            if (!TextUtils.isEmpty(spName)) {
                if (saveTask != null && saveTask.getStatus() != AsyncTask.Status.FINISHED) {
                    saveTask.cancel(true);
                }

                // The task holds the application context rather than the caller's; loadNotifs
                // passes the caller's context unchanged.
                Context ctx = context.getApplicationContext();

                // Any Throwable while creating or starting the task is swallowed, so the caller
                // gets no sign that nothing was saved.
                try {
                    saveTask = new SaveTask(ctx, spName, callback);
                    AsyncTaskUtils.executeAsyncTask(saveTask, new Void[0]);
                } catch (Throwable e) {
                }

            }
        }
    }

    public static void loadNotifs(Context context, LoadCallback callback) {
        if (PatchProxy.isSupport(new Object[]{context, callback}, (Object) null, patchRedirect, true, 16094, new Class[]{Context.class, NotifsStore.LoadCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, callback}, (Object) null, patchRedirect, true, 16094, new Class[]{Context.class, NotifsStore.LoadCallback.class}, Void.TYPE);
        } else {
            String spName = DownloadSettings.getSpName();
            if (!TextUtils.isEmpty(spName)) {
                if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
                    loadTask.cancel(true);
                }

                try {
                    loadTask = new LoadTask(context, spName, callback);
                    AsyncTaskUtils.executeAsyncTask(loadTask, new Void[0]);
                } catch (Throwable e) {
                }

            }
        }
    }

    public interface LoadCallback {
        void readFrom(SharedPreferences preferences);
    }

    public interface SaveCallback {
        void writeTo(SharedPreferences.Editor editor);
    }
}
