/*
 * Writes notification state to a named SharedPreferences file on a background thread. A
 * NotifsStore.SaveCallback fills an editor, which is then applied. The whole write holds the
 * NotifsStore class lock, the same lock LoadTask takes, so a save and a load never interleave.
 */
package com.ss.android.download;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.bytedance.common.utility.prefs.SharedPrefsEditorCompat;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SaveTask extends AsyncTask<Void, Integer, Void> {
    public static ChangeQuickRedirect patchRedirect;
    final Context context;
    final String prefsName;
    final NotifsStore.SaveCallback callback;

    SaveTask(Context context, String prefsName, NotifsStore.SaveCallback callback) {
        this.context = context;
        this.prefsName = prefsName;
        this.callback = callback;
    }

    @Override
    public Void doInBackground(Void[] voids) {
        return save(voids);
    }

    public Void save(Void... params) {
        if (PatchProxy.isSupport(new Object[]{params}, this, patchRedirect, false, 16095, new Class[]{Void[].class}, Void.class)) {
            return (Void) PatchProxy.accessDispatch(new Object[]{params}, this, patchRedirect, false, 16095, new Class[]{Void[].class}, Void.class);
        }
        synchronized (NotifsStore.class) {
            SharedPreferences sp = this.context.getSharedPreferences(this.prefsName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            if (this.callback != null) {
                this.callback.writeTo(editor);
            }

            // Runs even when the callback is null, applying an editor with no changes; the editor
            // is handed to SharedPrefsEditorCompat.apply only after all writes are staged.
            SharedPrefsEditorCompat.apply(editor);
            return null;
        }
    }
}
