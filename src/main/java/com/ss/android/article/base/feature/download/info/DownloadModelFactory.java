/*
 * Turns any DownloadInfo into a DownloadModel by feeding four of its values and a referrer into a
 * DownloadBuilder bound to the context.
 */
package com.ss.android.article.base.feature.download.info;

import android.content.Context;
import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.article.base.feature.download.addownload.model.DownloadBuilder;

/**
 * Builds a {@link DownloadModel} from a {@link DownloadInfo}.
 */
public class DownloadModelFactory {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Copies id, source URL, title and extras, plus the caller's referrer; subtitle, package name,
     * type and deep-link model are not carried over. With a DetailDownloadInfo, the model's title
     * is therefore the package name. When a PatchProxy redirect is registered, its result is
     * returned instead of the built model.
     */
    @NonNull
    public static DownloadModel createDownloadModel(@NonNull Context context,
                                             @NonNull DownloadInfo downloadInfo,
                                             String referrer) {
        if (PatchProxy.isSupport(new Object[]{context, downloadInfo, referrer}, null,
                DownloadModelFactory.changeQuickRedirect, true, 9808, new Class[]{Context.class,
                com.ss.android.article.base.feature.download.info.DownloadInfo.class,
                String.class}, DownloadModel.class)) {
            return (DownloadModel) PatchProxy.accessDispatch(new Object[]{context, downloadInfo,
                    referrer}, null, DownloadModelFactory.changeQuickRedirect, true, 9808,
                    new Class[]{Context.class,
                            com.ss.android.article.base.feature.download.info.DownloadInfo.class,
                            String.class}, DownloadModel.class);
        }
        return new DownloadBuilder(context)
                .setId(downloadInfo.getId())
                .setDownloadUrl(downloadInfo.getSourceUrl())
                .setTitle(downloadInfo.getTitle())
                .setReferrer(referrer)
                .setExtras(downloadInfo.getExtras())
                .build();
    }

}
