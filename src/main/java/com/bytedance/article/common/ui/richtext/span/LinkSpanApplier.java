/*
 * Turns a Link into a clickable, colored span over its range of a Spannable. The same applier
 * object is the span's click listener, so a tap comes back to onLinkClick. That method normalizes
 * the URL's scheme, adds three fixed query parameters and opens it in the app's current context.
 */
package com.bytedance.article.common.ui.richtext.span;

import android.net.Uri;
import android.text.Spannable;

import com.bytedance.article.common.ui.richtext.model.Link;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.frameworks.baselib.network.http.util.UrlBuilder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.article.base.AppResourceIds;
import com.ss.android.article.base.utils.text.ColorClickableSpan;
import com.ss.android.common.app.AppContext;
import com.ss.android.newmedia.util.UrlUtils;

public class LinkSpanApplier implements ColorClickableSpan.OnLinkClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    public void apply(Spannable spannable, Object span) {
        applyLink(spannable, (Link) span);
    }
    
    public void applyLink(Spannable spannable, Link link) {
        // If PatchProxy reports a redirect for this method, the call goes to accessDispatch and
        // the rest is skipped.
        if (PatchProxy.isSupport(new Object[]{spannable, link}, this, changeQuickRedirect, false, 595,
                new Class[]{Spannable.class, Link.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{spannable, link}, this, changeQuickRedirect, false, 595,
                    new Class[]{Spannable.class, Link.class}, void.class);
            return;
        }
        if (spannable == null || link == null) {
            return;
        }
        // Out-of-range links are dropped without error. Start 5 with length 3 needs text of at
        // least 8 characters.
        if (link.start < 0 || (link.start + link.length) > spannable.length()) {
            return;
        }
        // The normal color is read from resources on each call, so it follows whatever the
        // resources currently resolve to.
        int linkColor = AppContext.getInstance().getContext().getResources().getColor(AppResourceIds.color.ssxinzi10);
        // the pressed color is looked up and used for the pressed state
        int pressedColor = AppContext.getInstance().getContext().getResources().getColor(AppResourceIds.color.link_pressed);
        // Passing this as the listener routes clicks to onLinkClick. sendClickEvent is passed
        // through from the Link unchanged.
        ColorClickableSpan span = new ColorClickableSpan(link.link, this, linkColor, pressedColor, link.sendClickEvent);
        spannable.setSpan(span, link.start, link.start + link.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
    
    @Override
    public void onLinkClick(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, false, 596,
                new Class[]{String.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{url}, this, changeQuickRedirect, false, 596,
                    new Class[]{String.class}, void.class);
            return;
        }
        // Empty or null URLs do nothing.
        if (StringUtils.isEmpty(url)) {
            return;
        }
        String scheme = Uri.parse(url).getScheme();
        if (!StringUtils.isEmpty(scheme)) {
            url = scheme.toLowerCase() + url.substring(scheme.length());
        }
        // Adds from_external_link, back_button_icon and back_button_position before opening, so
        // the target page sees the same three parameters for every click.
        UrlBuilder newBuilder = new UrlBuilder(url);
        newBuilder.addParam("from_external_link", 1);
        newBuilder.addParam("back_button_icon", "back_arrow");
        newBuilder.addParam("back_button_position", "top_left");
        UrlUtils.openUrl(com.ss.android.article.base.app.AppData.getInstance().getCurrentContext(), newBuilder.build());
    }
}
