/*
 * Background check, started by AdDownloadReceiver.onActionClick, that looks for a finished
 * download whose file is the APK of a given package. It walks successful downloads from
 * DownloadManager2 in cursor order and stops at the first match. There it reports the download to
 * its owner with status 4 and progress 200, cancels that download's notification, and then asks
 * the owner to handle the installed app. The cursor is closed on each exit path shown.
 */
package com.ss.android.newmedia.download.common;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.util.PackageUtils;
import com.ss.android.download.DownloadManager2;
import com.ss.android.download.DownloadNotifier;

public class AppInstalledCheckTask extends AsyncTask<Void, Void, Void> {
    public static ChangeQuickRedirect patchRedirect;
    final Context context;
    final String packageName;
    final AdDownloadReceiver owner;

    AppInstalledCheckTask(AdDownloadReceiver owner, Context context, String packageName) {
        this.owner = owner;
        this.context = context;
        this.packageName = packageName;
    }

    @Override
    public Void doInBackground(Void... params) {
        if (PatchProxy.isSupport(new Object[]{params}, this, patchRedirect, false, 19195, new Class[]{Void[].class}, Void.class)) {
            return (Void) PatchProxy.accessDispatch(new Object[]{params}, this, patchRedirect, false, 19195, new Class[]{Void[].class}, Void.class);
        } else if (this.context == null || StringUtils.isEmpty(this.packageName)) {
            return null;
        } else {
            Cursor cursor = DownloadManager2.getInstance(this.context).query(new DownloadManager2.Query().setFilterByStatus(DownloadManager.STATUS_SUCCESSFUL));
            String idColumn = "_id";
            String fileNameColumn = "local_filename";
            try {
                while (cursor.moveToNext()) {
                    // getColumnIndexOrThrow throws if a column is absent; the Exception catch
                    // below prints that and closes the cursor.
                    String localFileName = cursor.getString(cursor.getColumnIndexOrThrow(fileNameColumn));
                    long downloadId = cursor.getLong(cursor.getColumnIndexOrThrow(idColumn));
                    if (Logger.debug()) {
                        String tag = "launcher_ad";
                        StringBuilder sb = new StringBuilder();
                        sb.append("handleAppInstalled id = ");
                        sb.append(downloadId);
                        Logger.d(tag, sb.toString());
                    }
                    // Rows without a local file name are skipped, since there is no file to
                    // inspect.
                    if (!StringUtils.isEmpty(localFileName)) {
                        if (PackageUtils.isApkOfPackage(this.context, localFileName, this.packageName)) {
                            this.owner.onStatusChanged(downloadId, 4, this.packageName, 200);
                            DownloadNotifier.getInstance(this.context).cancelNotification(this.context, downloadId);
                            this.owner.handleAdDownload(this.context, this.packageName);
                            // Only the first matching download is handled; later rows for the same
                            // package are not examined.
                            break;
                        }
                    }
                }
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Exception e) {
                    }
                }
            } catch (Exception e2) {
                e2.printStackTrace();
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Exception e3) {
                    }
                }
            } catch (Throwable th) {
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Exception e4) {
                    }
                }
                throw th;
            }
            return null;
        }
    }
}
