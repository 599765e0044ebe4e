/*
 * Writes a prebuilt notification-key string into a preferences editor under "notifs_string", the
 * key NotifsLoader reads back and splits on "|". The string is fixed when the saver is built, so
 * later changes on the notifier are not included.
 */
package com.ss.android.download;

import android.content.SharedPreferences;

import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class NotifsSaver implements NotifsStore.SaveCallback {
    public static ChangeQuickRedirect patchRedirect;
    final DownloadNotifier owner;
    final String notifsString;

    NotifsSaver(DownloadNotifier owner, String notifsString) {
        this.owner = owner;
        this.notifsString = notifsString;
    }

    @Override
    public void writeTo(SharedPreferences.Editor editor) {
        if (PatchProxy.isSupport(new Object[]{editor}, this, patchRedirect, false, 16091, new Class[]{SharedPreferences.Editor.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{editor}, this, patchRedirect, false, 16091, new Class[]{SharedPreferences.Editor.class}, Void.TYPE);
        } else {
            if (Logger.debug()) {
                Logger.d("DownloadNotifier saveToMiscConfig", this.notifsString);
            }
            // Only stages the value; SaveTask applies the editor after this returns.
            editor.putString("notifs_string", this.notifsString);
        }
    }
}
