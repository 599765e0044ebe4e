package com.ss.android.article.base.feature.message;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;
import android.text.style.URLSpan;
import android.view.View;

import com.bytedance.article.common.utils.UrlUtils;
import com.bytedance.common.utility.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.newmedia.AppData;

/**
 * Link span that opens only http URLs, in the app's own browser activity rather than through the
 * default URLSpan handling.
 */
public class HttpURLSpan extends URLSpan {
    public static ChangeQuickRedirect changeQuickRedirect;

    public HttpURLSpan(String url) {
        super(url);
    }

    public HttpURLSpan(Parcel src) {
        super(src);
    }

    @Override
    public void onClick(View widget) {
        // If changeQuickRedirect supports this method, the call is dispatched through it and the
        // body below is skipped. The same guard opens every method in these files.
        if (PatchProxy.isSupport(new Object[]{widget}, this, changeQuickRedirect, false, 10077, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{widget}, this, changeQuickRedirect, false, 10077, new Class[]{View.class}, Void.TYPE);
            return;
        }
        String url = getURL();
        // Empty or non-http URLs do nothing; the superclass click handling is never used as a
        // fallback.
        if (!StringUtils.isEmpty(url) && UrlUtils.isHttpUrl(url)) {
            Context context = widget.getContext();
            Class<?> clazz = AppData.getInstance().getBrowserActivityClass();
            // With no browser class configured, the click is silently ignored.
            if (clazz != null) {
                Intent intent = new Intent(context, clazz);
                intent.setData(Uri.parse(url));
                context.startActivity(intent);
            }
        }
    }
}
