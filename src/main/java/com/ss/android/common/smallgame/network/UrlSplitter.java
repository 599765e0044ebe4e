/*
 * Splits a URL into a base made of scheme, host and port and a remainder made of the encoded path
 * and query, returned as a Pair that SGNetworkHelper uses for debug endpoints.
 */
package com.ss.android.common.smallgame.network;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class UrlSplitter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static Pair<String, String> splitUrl(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, null, changeQuickRedirect, true, 15002, new Class[]{String.class}, Pair.class)) {
            return (Pair) PatchProxy.accessDispatch(new Object[]{url}, null, changeQuickRedirect, true, 15002, new Class[]{String.class}, Pair.class);
        } else if (TextUtils.isEmpty(url)) {
            return null;
        } else {
            Uri uri = Uri.parse(url);
            StringBuilder headerBuilder = new StringBuilder();
            String scheme = uri.getScheme();
            String host = uri.getHost();
            int port = uri.getPort();
            // Without a host, as for "/a/b", the base is empty even when a scheme is present, and
            // only the path part is filled.
            if (host != null) {
                if (scheme != null) {
                    headerBuilder.append(scheme).append("://");
                }
                headerBuilder.append(host);
                // getPort() returns -1 when no port is given, so a default port is left out.
                if (port > 0) {
                    headerBuilder.append(':').append(port);
                }
            }
            String header = headerBuilder.toString();
            String path = uri.getEncodedPath();
            String query = uri.getEncodedQuery();
            // Encoded forms keep escapes intact; any fragment is dropped.
            if (query != null) {
                path = path + "?" + query;
            }
            return new Pair(header, path);
        }
    }
}
