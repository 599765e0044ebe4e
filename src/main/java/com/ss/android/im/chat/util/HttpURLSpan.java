/*
 * A URLSpan whose click opens http links in the app's own browser activity instead of using the
 * default URLSpan handling. Empty or non-http URLs, and a missing browser class, make the click do
 * nothing.
 */
package com.ss.android.im.chat.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;
import android.text.style.URLSpan;
import android.view.View;

import com.bytedance.article.common.utils.TtCommonUtils;
import com.bytedance.common.utility.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.newmedia.AppSettings;

public class HttpURLSpan extends URLSpan {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Rebuilds the span from a parcel, as URLSpan supports.
     */
    public HttpURLSpan(Parcel src) {
        super(src);
    }

    public HttpURLSpan(String url) {
        super(url);
    }

    @Override
    public void onClick(View widget) {
        if(PatchProxy.isSupport(new Object[]{widget}, this, changeQuickRedirect, false, 17109, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{widget}, this, changeQuickRedirect, false, 17109, new Class[]{View.class}, Void.TYPE);
        } else {
            String url = this.getURL();
            // Both checks must pass before any intent is built; the context comes from the clicked
            // view.
            if(!StringUtils.isEmpty(url) && TtCommonUtils.isHttpUrl(url)) {
                Context context = widget.getContext();
                Class browserClass = AppSettings.getInstance().getBrowserActivityClass();
                // When AppSettings supplies no browser activity class, the click is silently
                // ignored.
                if(browserClass != null) {
                    Intent intent = new Intent(context, browserClass);
                    intent.setData(Uri.parse(url));
                    context.startActivity(intent);
                }
            }

        }
    }
}
