/*
 * Wraps either a detail page's ad params or a stored ad download record as a DownloadInfo,
 * choosing the implementation by source. Each call returns a new wrapper that holds the source by
 * reference and copies none of its values.
 */
package com.ss.android.article.base.feature.download.info;

import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.article.base.feature.detail.model.AdDownloadParams;
import com.ss.android.article.base.feature.download.addownload.record.AdDownloadRecord;

/**
 * A factory that creates {@link DownloadInfo} from detail models and ad download records.
 */
public class DownloadInfoFactory {

    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public static DownloadInfo fromDetail(@NonNull AdDownloadParams detailModel) {
        if (PatchProxy.isSupport(new Object[]{detailModel}, null,
                DownloadInfoFactory.changeQuickRedirect, true, 9811, new Class[]{
                AdDownloadParams.class}, DownloadInfo.class)) {
            return (DownloadInfo) PatchProxy.accessDispatch(new Object[]{detailModel}, null,
                    DownloadInfoFactory.changeQuickRedirect, true, 9811, new Class[]{
                            AdDownloadParams.class}, DownloadInfo.class);
        } else {
            // Stores the params by reference, so later changes to them show up in the wrapper's
            // getters.
            return new DetailDownloadInfo(detailModel);
        }
    }

    public static DownloadInfo fromAdRecord(String label, @NonNull AdDownloadRecord record) {
        if (PatchProxy.isSupport(new Object[]{label, record}, null,
                DownloadInfoFactory.changeQuickRedirect, true, 9812, new Class[]{String.class,
                AdDownloadRecord.class}, DownloadInfo.class)) {
            return (DownloadInfo) PatchProxy.accessDispatch(new Object[]{label, record}, null,
                    DownloadInfoFactory.changeQuickRedirect, true, 9812, new Class[]{String.class,
                            AdDownloadRecord.class}, DownloadInfo.class);
        } else {
            // The label argument goes into the constructor's url parameter, so getSourceUrl on the
            // result returns it, while getLabel returns the record's own label.
            return new AdDownloadInfoImpl(record, label);
        }
    }

}
