/*
 * Handles the result of a permission request made for an AppAdDownloadHandler's download. A grant
 * resumes the handler's download. A denial shows a "permission denied" toast and then notifies the
 * handler's listener, when one is set. The handler's context and listener are read when the
 * callback fires, so later changes to the handler are seen.
 */
package com.ss.android.article.base.feature.download.addownload;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.article.base.AppResourceIds;
import com.ss.android.common.app.permission.PermissionCallback;
import com.ss.android.common.util.ToastUtils;

/**
 * Continues the download when the permission is granted and notifies the listener when it is denied.
 */
public class DownloadPermissionCallback extends PermissionCallback {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Handler whose download resumes on grant and whose context and listener are used on denial;
     * set once by the package-private constructor.
     */
    final AppAdDownloadHandler handler;

    DownloadPermissionCallback(AppAdDownloadHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onGranted() {
        if (PatchProxy.isSupport(new Object[0], this, DownloadPermissionCallback
                .changeQuickRedirect, false, 9755, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, DownloadPermissionCallback
                    .changeQuickRedirect, false, 9755, new Class[0], Void.TYPE);
        } else {
            handler.proceedDownload();
        }
    }

    @Override
    public void onDenied(String permission) {
        if (PatchProxy.isSupport(new Object[]{permission}, this, DownloadPermissionCallback
                .changeQuickRedirect, false, 9756, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{permission}, this,
                    DownloadPermissionCallback.changeQuickRedirect, false, 9756,
                    new Class[]{String.class}, Void.TYPE);
        } else {
            ToastUtils.showToast(handler.context, AppResourceIds.ArticleStringRes.permissionDenied);
            // A null listener skips the notice; the toast is shown either way.
            if (handler.downloadListener != null) {
                handler.downloadListener.onDownloadDenied();
            }
        }
    }
}
