/*
 * Adapts an AdDownloadRecord to the download-info interfaces. Id, title, package name, extras and
 * label are read straight from the record on each call, and the URL given at construction is
 * returned as the source. Values the record does not supply are fixed: an empty subtitle, type 0
 * and no deep-link model. getHeaders builds a fresh list with one User-Agent header from the
 * record, or returns null when the record has none.
 */
package com.ss.android.article.base.feature.download.info;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.article.base.feature.download.addownload.record.AdDownloadRecord;
import com.ss.android.http.legacy.Header;
import com.ss.android.http.legacy.impl.BasicHeader;
import com.ss.android.newmedia.download.addownload.DeepLinkInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Implementation of {@link AdDownloadInfo} backed by an {@link AdDownloadRecord} and a source URL.
 */
public final class AdDownloadInfoImpl implements AdDownloadInfo {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Record read directly by each getter, so later changes to its fields show up in the results.
     */
    final AdDownloadRecord adRecord;
    final String sourceUrl;

    AdDownloadInfoImpl(AdDownloadRecord record, String url) {
        this.adRecord = record;
        this.sourceUrl = url;
    }

    @Override
    public long getId() {
        return adRecord.id;
    }

    @Override
    public String getTitle() {
        return adRecord.title;
    }

    @Override
    public String getSubtitle() {
        return "";
    }

    @Override
    public String getPackageName() {
        return adRecord.packageName;
    }

    @Override
    public String getSourceUrl() {
        return sourceUrl;
    }

    @Override
    public DeepLinkInfo getDownloadModel() {
        return null;
    }

    @Override
    public int getType() {
        return 0;
    }

    @Override
    public JSONObject getExtras() {
        return adRecord.extras;
    }

    @Override
    public String getLabel() {
        return adRecord.label;
    }

    @Override
    public List<Header> getHeaders() {
        if (PatchProxy.isSupport(new Object[0], this, AdDownloadInfoImpl.changeQuickRedirect,
                false, 9823, new Class[0], List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this,
                    AdDownloadInfoImpl.changeQuickRedirect, false, 9823, new Class[0], List.class);
        } else {
            List<Header> headers = null;
            // Returns null rather than an empty list when no user agent is stored;
            // DownloadManagerHelper's enqueue methods add no headers on null. E.g. userAgent
            // "Mozilla/5.0" gives one header, "User-Agent: Mozilla/5.0".
            if (!TextUtils.isEmpty(adRecord.userAgent)) {
                headers = new ArrayList<>();
                headers.add(new BasicHeader("User-Agent", adRecord.userAgent));
            }
            return headers;
        }
    }

}
