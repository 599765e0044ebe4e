/*
 * Holds the parameters of an ad app download: parseBundle fills them from a Bundle and the getters
 * read them back. parseBundle copies the ad id, package, URL, name, event and extra strings. It
 * builds deep-link info only when DownloadManagerHelper reports the link mode as active.
 * buildReferrerJson copies downloadExtra into a new referrer object, so it must run after
 * parseBundle; until it runs, getReferrerJson returns null. Each method with a patch check lets a
 * Robust patch on changeQuickRedirect run first.
 */
package com.ss.android.article.base.feature.detail.model;

import android.os.Bundle;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.article.base.feature.download.addownload.DownloadManagerHelper;
import com.ss.android.newmedia.download.addownload.DeepLinkInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class AdDownloadParams {

  public static ChangeQuickRedirect changeQuickRedirect;
  private String packageName;
  private String downloadUrl;
  private Long adId;
  private String appName;
  private String logExtra;
  private String adEvent;
  private String downloadExtra;
  private JSONObject referrerJson;
  private DeepLinkInfo deepLinkParams;
  private int linkMode;

  public void parseBundle(Bundle bundle) {
    if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, 9595,
        new Class[]{Bundle.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, 9595,
          new Class[]{Bundle.class}, Void.TYPE);
      return;
    }
    // A null bundle returns before any assignment, so all fields keep their earlier values, or
    // null and 0 on a fresh object.
    if (bundle == null) {
      return;
    }
    // A missing ad_id becomes 0L, boxed into a non-null Long, so getAdId returns a value after any
    // non-null bundle.
    adId = bundle.getLong("ad_id", 0L);
    logExtra = bundle.getString("bundle_download_app_log_extra");
    packageName = bundle.getString("package_name");
    adEvent = bundle.getString("bundle_app_ad_event");
    downloadUrl = bundle.getString("bundle_download_url");
    appName = bundle.getString("bundle_download_app_name");
    downloadExtra = bundle.getString("bundle_download_app_extra");
    linkMode = bundle.getInt("bundle_link_mode", 0);
    // When the mode is not active, deepLinkParams keeps its previous value, which is null on a
    // fresh object.
    if (DownloadManagerHelper.isActiveStatus(linkMode)) {
      deepLinkParams = new DeepLinkInfo(bundle.getString("bundle_deeplink_open_url"),
          bundle.getString("bundle_deeplink_web_url"),
          bundle.getString("bundle_deeplink_web_title"));
    }
  }

  public Long getAdId() {
    return adId;
  }

  public String getLogExtra() {
    return logExtra;
  }

  public String getPackageName() {
    return packageName;
  }

  public String getAppName() {
    return appName;
  }

  public String getDownloadUrl() {
    return downloadUrl;
  }

  public JSONObject getReferrerJson() {
    return referrerJson;
  }


  public String getAdEvent() {
    return adEvent;
  }

  public String getDownloadExtra() {
    return downloadExtra;
  }

  public void buildReferrerJson(String referUrl, String initUrl) {
    if (PatchProxy.isSupport(new Object[]{referUrl, initUrl}, this, changeQuickRedirect, false,
        9596, new Class[]{String.class, String.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{referUrl, initUrl}, this, changeQuickRedirect, false,
          9596, new Class[]{String.class, String.class}, Void.TYPE);
    } else {
      referrerJson = new JSONObject();
      try {
        // org.json's put with a null value removes the key, so a null downloadExtra or referUrl
        // leaves that key out.
        referrerJson.put("download_app_extra", downloadExtra);
        referrerJson.put("referer_url", referUrl);
        // init_url is written only when a referrer exists and differs from it. For example,
        // referUrl "a" with initUrl "a" writes only download_app_extra and referer_url.
        if (!TextUtils.isEmpty(referUrl) && !referUrl.equals(initUrl)) {
          referrerJson.put("init_url", initUrl);
        }
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
  }

  public DeepLinkInfo getDeepLinkParams() {
    return deepLinkParams == null ? null : deepLinkParams;
  }

  public int getLinkMode() {
    return linkMode;
  }
}
