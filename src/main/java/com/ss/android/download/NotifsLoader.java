/*
 * Restores notification keys from preferences by reading one "|"-separated string. Each non-empty
 * part is added to the owning DownloadNotifier's notifKeys under DownloadNotifier.NOTIFS_LOCK.
 */
package com.ss.android.download;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class NotifsLoader implements NotifsStore.LoadCallback {
    public static ChangeQuickRedirect patchRedirect;
    final DownloadNotifier owner;

    NotifsLoader(DownloadNotifier owner) {
        this.owner = owner;
    }

    @Override
    public void readFrom(SharedPreferences preferences) {
        if (PatchProxy.isSupport(new Object[]{preferences}, this, patchRedirect, false, 16092, new Class[]{SharedPreferences.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{preferences}, this, patchRedirect, false, 16092, new Class[]{SharedPreferences.class}, Void.TYPE);
        } else {
            String notifsString = preferences.getString("notifs_string", "");
            if (Logger.debug()) {
                Logger.d("DownloadNotifier loadFromMiscConfig", notifsString);
            }

            // The bar is escaped because split takes a regex; "a||b" yields "a", "" and "b", and
            // the missing-key default "" yields one empty part, so empty parts are skipped below.
            String[] notifs = notifsString.split("\\|");
            if (notifs != null) {
                synchronized (DownloadNotifier.NOTIFS_LOCK) {
                    for (int i = 0; i < notifs.length; i++) {
                        if (!TextUtils.isEmpty(notifs[i])) {
                            // Keys are added to whatever notifKeys already holds; nothing is
                            // cleared first.
                            owner.notifKeys.add(notifs[i]);
                        }
                    }
                }
            }
        }
    }
}
