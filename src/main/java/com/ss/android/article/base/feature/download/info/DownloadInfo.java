package com.ss.android.article.base.feature.download.info;

import com.ss.android.newmedia.download.addownload.DeepLinkInfo;

import org.json.JSONObject;

/**
 * An unified wrapper interface that contains collected data for downloading.
 */
public interface DownloadInfo {

    long getId();

    String getTitle();

    String getSubtitle();

    String getPackageName();

    String getSourceUrl();

    /**
     * May be null; AdDownloadInfoImpl always returns null here.
     */
    DeepLinkInfo getDownloadModel();

    int getType();

    JSONObject getExtras();

}
