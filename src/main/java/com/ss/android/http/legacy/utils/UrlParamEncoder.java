/*
 * Builds a URL-encoded query string from name/value pairs. encodeParams walks the list in order
 * and passes each name, and each non-null value, through urlEncode. urlEncode wraps URLEncoder and
 * turns an unsupported charset into an unchecked exception.
 */
package com.ss.android.http.legacy.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.http.legacy.NameValuePair;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public class UrlParamEncoder {
    /**
     * Every method first passes this field to PatchProxy.isSupport. When that returns true, the
     * call goes to accessDispatch and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    // Joins the pairs as name=value separated by '&', with a null value written as an empty string.
    public static String encodeParams(List<? extends NameValuePair> list, String charset) {
        if (PatchProxy.isSupport(new Object[]{list, charset}, null, changeQuickRedirect, true, 16627, new Class[]{List.class, String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{list, charset}, null, changeQuickRedirect, true, 16627, new Class[]{List.class, String.class}, String.class);
        }
        StringBuilder sb = new StringBuilder();
        for (NameValuePair pair : list) {
            String encodedName = urlEncode(pair.getName(), charset);
            String value = pair.getValue();
            String encodedValue = value != null ? urlEncode(value, charset) : "";
            // The separator goes before every pair except the first, so [a=1, b=null] gives
            // "a=1&b=" with no leading or trailing '&'. An empty list gives "".
            if (sb.length() > 0) {
                sb.append("&");
            }
            sb.append(encodedName);
            sb.append("=");
            sb.append(encodedValue);
        }
        return sb.toString();
    }

    // A null charset falls back to ISO-8859-1.
    private static String urlEncode(String value, String charset) {
        if (PatchProxy.isSupport(new Object[]{value, charset}, null, changeQuickRedirect, true, 16629, new Class[]{String.class, String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{value, charset}, null, changeQuickRedirect, true, 16629, new Class[]{String.class, String.class}, String.class);
        }
        try {
            return URLEncoder.encode(value, charset == null ? "ISO-8859-1" : charset);
        } catch (UnsupportedEncodingException e) {
            // An unknown charset name comes out as an IllegalArgumentException, so callers of
            // encodeParams handle no checked exception.
            throw new IllegalArgumentException(e);
        }
    }
}
