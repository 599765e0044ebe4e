/*
 * Reads notification state from a named SharedPreferences file on a background thread by handing
 * the preferences to a NotifsStore.LoadCallback. It holds the NotifsStore class lock while
 * reading, the same lock SaveTask holds while writing, so a load never overlaps a save.
 */
package com.ss.android.download;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LoadTask extends AsyncTask<Void, Integer, Void> {
    public static ChangeQuickRedirect patchRedirect;
    final Context context;
    final String prefsName;
    final NotifsStore.LoadCallback callback;

    LoadTask(Context context, String prefsName, NotifsStore.LoadCallback callback) {
        this.context = context;
        this.prefsName = prefsName;
        this.callback = callback;
    }

    @Override
    public Void doInBackground(Void[] voids) {
        return load(voids);
    }

    public Void load(Void... params) {
        if (PatchProxy.isSupport(new Object[]{params}, this, patchRedirect, false, 16096, new Class[]{Void[].class}, Void.class)) {
            return (Void) PatchProxy.accessDispatch(new Object[]{params}, this, patchRedirect, false, 16096, new Class[]{Void[].class}, Void.class);
        }
        synchronized (NotifsStore.class) {
            SharedPreferences sp = this.context.getSharedPreferences(this.prefsName, Context.MODE_PRIVATE);
            // With a null callback the task opens the preferences and returns without reading
            // anything.
            if (this.callback != null) {
                this.callback.readFrom(sp);
            }

            return null;
        }
    }
}
