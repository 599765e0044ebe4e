/*
 * Supplies the account SDK with its host name, its network client and the application Context.
 * getNetworkApi builds an AccountClientImpl bound to this config, and getContext reads the
 * app-wide context from AppContext. Both methods let PatchProxy return a patched result first.
 */
package com.ss.android.article.lite;

import android.content.Context;

import com.bytedance.sdk.account.AccountNetworkApi;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.AccountConfig;

public class AppNetworkConfig implements AccountConfig {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String getHost() {
        return "account.service.example";
    }

    @Override
    public AccountNetworkApi getNetworkApi() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13281, new Class[0], AccountNetworkApi.class)) {
            return (AccountNetworkApi) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13281, new Class[0], AccountNetworkApi.class);
        } else {
            // A new client is built on every call, so callers that want one shared instance have
            // to keep it themselves.
            return new AccountClientImpl(this);
        }
    }

    @Override
    public Context getContext() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13280, new Class[0], Context.class)) {
            return (Context) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13280, new Class[0], Context.class);
        } else {
            return com.ss.android.common.app.AppContext.getAppContext();
        }
    }
}
