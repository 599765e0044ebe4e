/*
 * Lazily creates one WeixinApi shared by every holder and exposes it through WeixinApiProvider.
 * getBaseWeixinApi simply forwards to getWeixinApi.
 */
package com.ss.android.article.lite.channel;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.article.base.app.WeixinApi;
import com.ss.android.article.lite.ArticleApplication;
import com.ss.android.common.AppConstants;
import com.ss.android.newmedia.BaseWeixinApi;
import com.ss.android.newmedia.WeixinApiProvider;

public class WeixinApiHolder implements WeixinApiProvider {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The field is static so every holder shares one instance. It is volatile so a thread that
     * sees it non-null also sees the work init completed.
     */
    private static volatile WeixinApi instance = null;

    @Override
    public BaseWeixinApi getBaseWeixinApi() {
        return getWeixinApi();
    }

    public WeixinApi getWeixinApi() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13290, new Class[0], WeixinApi.class)) {
            return (WeixinApi) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13290, new Class[0], WeixinApi.class);
        } else {
            if (instance == null) {
                // This is double-checked locking. The second null check inside the class lock
                // stops two threads that both passed the first check from building two instances.
                synchronized (WeixinApiHolder.class) {
                    if (instance == null) {
                        WeixinApi api = new WeixinApi(ArticleApplication.getInstance(), AppConstants.APP_ID, "news", "YOUR_WECHAT_APP_ID", null);
                        api.init(ArticleApplication.getInstance());
                        // The instance is assigned only after init returns, so readers never
                        // receive an api that has not been initialized.
                        instance = api;
                    }
                }
            }
            return instance;
        }
    }
}
