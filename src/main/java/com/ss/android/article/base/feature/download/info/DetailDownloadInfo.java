/*
 * Exposes a detail page's download-ad parameters through the DownloadInfo interface, asking the
 * wrapped AdDownloadParams on every call instead of storing copies. Each getter first checks
 * PatchProxy and returns a registered redirect's result; otherwise it forwards to one params
 * getter. The mapping does not follow the names: the title is the package name and the subtitle is
 * the app name. The type is the link mode, the download model is the deep-link params, and the
 * extras are the referrer JSON.
 */
package com.ss.android.article.base.feature.download.info;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.article.base.feature.detail.model.AdDownloadParams;
import com.ss.android.newmedia.download.addownload.DeepLinkInfo;

import org.json.JSONObject;

/**
 * An implementation of {@link DownloadInfo} backed by {@link AdDownloadParams}.
 */
public final class DetailDownloadInfo implements DownloadInfo {

    /**
     * Redirect slot consulted by each getter, passed with this and false because the getters are
     * instance methods.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Params read on every getter call; set once by the package-private constructor that
     * DownloadInfoFactory.fromDetail uses.
     */
    final AdDownloadParams detailModel;

    DetailDownloadInfo(AdDownloadParams detailModel) {
        this.detailModel = detailModel;
    }

    @Override
    public long getId() {
        if (PatchProxy.isSupport(new Object[0], this, DetailDownloadInfo.changeQuickRedirect,
                false, 9815, new Class[0], Long.TYPE)) {
            return ((Long) PatchProxy.accessDispatch(new Object[0], this, DetailDownloadInfo
                    .changeQuickRedirect, false, 9815, new Class[0], Long.TYPE)).longValue();
        } else {
            // Unboxes the ad id, so getAdId must return a non-null Long or this throws
            // NullPointerException.
            return detailModel.getAdId().longValue();
        }
    }

    @Override
    public String getTitle() {
        if (PatchProxy.isSupport(new Object[0], this, DetailDownloadInfo.changeQuickRedirect,
                false, 9816, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, DetailDownloadInfo
                    .changeQuickRedirect, false, 9816, new Class[0], String.class);
        } else {
            // The title is the package name, so DownloadModelFactory puts the package name into
            // the model's title.
            return detailModel.getPackageName();
        }
    }

    @Override
    public String getSubtitle() {
        if (PatchProxy.isSupport(new Object[0], this, DetailDownloadInfo.changeQuickRedirect,
                false, 9817, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, DetailDownloadInfo
                    .changeQuickRedirect, false, 9817, new Class[0], String.class);
        } else {
            // The app name is exposed only here; DownloadModelFactory does not copy the subtitle.
            return detailModel.getAppName();
        }
    }

    @Override
    public String getPackageName() {
        if (PatchProxy.isSupport(new Object[0], this, DetailDownloadInfo.changeQuickRedirect,
                false, 9818, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, DetailDownloadInfo
                    .changeQuickRedirect, false, 9818, new Class[0], String.class);
        } else {
            return detailModel.getPackageName();
        }
    }

    @Override
    public String getSourceUrl() {
        if (PatchProxy.isSupport(new Object[0], this, DetailDownloadInfo.changeQuickRedirect,
                false, 9819, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, DetailDownloadInfo
                    .changeQuickRedirect, false, 9819, new Class[0], String.class);
        } else {
            return detailModel.getDownloadUrl();
        }
    }

    @Override
    public DeepLinkInfo getDownloadModel() {
        if (PatchProxy.isSupport(new Object[0], this, DetailDownloadInfo.changeQuickRedirect,
                false, 9820, new Class[0], DeepLinkInfo.class)) {
            return (DeepLinkInfo) PatchProxy.accessDispatch(new Object[0], this,
                    DetailDownloadInfo.changeQuickRedirect, false, 9820, new Class[0],
                    DeepLinkInfo.class);
        } else {
            // Returned as the download model unchanged; DownloadModelFactory does not read it.
            return detailModel.getDeepLinkParams();
        }
    }

    @Override
    public int getType() {
        if (PatchProxy.isSupport(new Object[0], this, DetailDownloadInfo.changeQuickRedirect,
                false, 9821, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, DetailDownloadInfo
                    .changeQuickRedirect, false, 9821, new Class[0], Integer.TYPE)).intValue();
        } else {
            // Link mode serves as the type, so its values follow AdDownloadParams rather than the
            // fixed 0 that AdDownloadInfoImpl returns.
            return detailModel.getLinkMode();
        }
    }

    @Override
    public JSONObject getExtras() {
        if (PatchProxy.isSupport(new Object[0], this, DetailDownloadInfo.changeQuickRedirect,
                false, 9822, new Class[0], JSONObject.class)) {
            return (JSONObject) PatchProxy.accessDispatch(new Object[0], this,
                    DetailDownloadInfo.changeQuickRedirect, false, 9822, new Class[0],
                    JSONObject.class);
        } else {
            // The referrer JSON doubles as the extras that DownloadModelFactory passes to the
            // builder.
            return detailModel.getReferrerJson();
        }
    }

}
