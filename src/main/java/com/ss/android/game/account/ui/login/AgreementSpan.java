/*
 * Clickable span for the user-agreement part of the login notice text. A click opens the agreement
 * page through UrlUtils, using the context of the fragment that built the span.
 */
package com.ss.android.game.account.ui.login;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.newmedia.util.UrlUtils;

public class AgreementSpan extends ClickableSpan {
    public static ChangeQuickRedirect changeQuickRedirect;
    final MainLoginFragment fragment;

    AgreementSpan(MainLoginFragment mainLoginFragment) {
        this.fragment = mainLoginFragment;
    }

    /**
     * Left empty so ClickableSpan's default link colour and underline are not applied. The colour
     * comes from the separate ForegroundColorSpan that MainLoginFragment sets over the same range.
     */
    @Override
    public void updateDrawState(TextPaint textPaint) {
    }

    @Override
    public void onClick(View view) {
        // When PatchProxy reports a patch for this method, the call goes to the patch and the URL
        // is not opened here.
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 16503, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 16503, new Class[]{View.class}, Void.TYPE);
        } else {
            // If the fragment is detached, getContext() is null at this point.
            UrlUtils.openUrl(this.fragment.getContext(), "http://agreement.example/user_agreement.html?title=%E7%94%A8%E6%88%B7%E5%8D%8F%E8%AE%AE");
        }
    }
}
