/*
 * Turns part of the login screen's text into a link that opens the privacy page through UrlUtils,
 * using the fragment's context.
 */
package com.ss.android.game.account.ui.login;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.newmedia.util.UrlUtils;

public class PrivacyLinkSpan extends ClickableSpan {
    public static ChangeQuickRedirect quickRedirect;
    final MainLoginFragment fragment;

    PrivacyLinkSpan(MainLoginFragment fragment) {
        this.fragment = fragment;
    }

    // Left empty so the link keeps the surrounding text style
    @Override
    public void updateDrawState(TextPaint textPaint) {
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, quickRedirect, false, 16504, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, quickRedirect, false, 16504, new Class[]{View.class}, Void.TYPE);
            return;
        }
        // The address is fixed here, encoded title parameter included. getContext() is read from
        // the fragment at click time and returns null if the fragment has been detached.
        UrlUtils.openUrl(this.fragment.getContext(), "http://portal.example/privacy.html?title=%e9%9a%90%e7%a7%81%e6%9d%a1%e6%ac%be");
    }
}
