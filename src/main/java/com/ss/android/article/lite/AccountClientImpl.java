/*
 * Adapts the account SDK's network interface onto the app's shared HTTP utility. GET calls pass
 * straight through, POST calls first turn a string map into name-value pairs, and getErrorCode
 * returns 0 for every input. Before doing its own work, each network method asks PatchProxy
 * whether a patch replaces it, and if so returns the patch's result instead. Instances are built
 * by AppNetworkConfig, which passes itself in.
 */
package com.ss.android.article.lite;

import android.content.Context;

import com.bytedance.sdk.account.AccountNetworkApi;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.bytedance.common.utility.NetworkUtils;
import com.ss.android.http.legacy.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AccountClientImpl implements AccountNetworkApi {
    public static ChangeQuickRedirect changeQuickRedirect;

    final AppNetworkConfig config;

    AccountClientImpl(AppNetworkConfig config) {
        this.config = config;
    }

    @Override
    public String executeGet(int flags, String url) throws Exception {
        if (PatchProxy.isSupport(new Object[]{new Integer(flags), url}, this, changeQuickRedirect, false, 13282, new Class[]{Integer.TYPE, String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{new Integer(flags), url}, this, changeQuickRedirect, false, 13282, new Class[]{Integer.TYPE, String.class}, String.class);
        } else {
            return NetworkUtils.executeGet(flags, url);
        }
    }

    @Override
    public String executePost(int flags, String url, Map<String, String> map) throws Exception {
        if (PatchProxy.isSupport(new Object[]{new Integer(flags), url, map}, this, changeQuickRedirect, false, 13283, new Class[]{Integer.TYPE, String.class, Map.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{new Integer(flags), url, map}, this, changeQuickRedirect, false, 13283, new Class[]{Integer.TYPE, String.class, Map.class}, String.class);
        }
        // Entries are copied in the map's iteration order. An empty map gives an empty parameter
        // list, and a null map throws NullPointerException at entrySet().
        List<BasicNameValuePair> params = new ArrayList<>();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            params.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
        }
        return NetworkUtils.executePost(flags, url, params);
    }

    @Override
    public int getErrorCode(Context context, Throwable t) {
        return 0;
    }
}
