/*
 * URL filter for the web-offline library. isOfflineSupported reports whether a URL passes by
 * delegating to GeckoUrlMatcher.matches, unless a Robust patch registered on changeQuickRedirect
 * supplies the answer.
 */
package com.ss.android.article.base.feature.offline;

import com.bytedance.ies.weboffline.OfflineUrlFilter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class OfflineUrlChecker implements OfflineUrlFilter {

  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  public boolean isOfflineSupported(String url) {
    return PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, false, 11297,
        new Class[]{String.class}, Boolean.TYPE) ?
        ((Boolean) PatchProxy.accessDispatch(new Object[]{url}, this, changeQuickRedirect, false,
            11297, new Class[]{String.class}, Boolean.TYPE)).booleanValue() :
        com.bytedance.ies.geckoclient.GeckoUrlMatcher.matches(url);
  }
}
