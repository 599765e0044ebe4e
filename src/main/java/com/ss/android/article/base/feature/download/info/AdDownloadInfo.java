package com.ss.android.article.base.feature.download.info;

import com.ss.android.http.legacy.Header;

import java.util.List;

/**
 * A {@link DownloadInfo} that also carries a label and request headers.
 */
public interface AdDownloadInfo extends DownloadInfo {

    String getLabel();

    /**
     * AdDownloadInfoImpl returns null rather than an empty list when no headers apply.
     */
    List<Header> getHeaders();

}
