/*
 * Builds the Bundle of extras that goes with a login dialog request, carrying a title type and a
 * source string.
 */
package com.ss.android.article.base.app.account;

import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LoginDialogExtras {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Either argument may be null and is then stored as null under extra_title_type or
     * extra_source, so readers of the bundle must handle a missing value.
     */
    public static Bundle createLoginBundle(String title, String source) {
        if (PatchProxy.isSupport(new Object[]{title, source}, null, changeQuickRedirect, true, 9008, new Class[]{String.class, String.class}, Bundle.class)) {
            return (Bundle) PatchProxy.accessDispatch(new Object[]{title, source}, null, changeQuickRedirect, true, 9008, new Class[]{String.class, String.class}, Bundle.class);
        }
        Bundle bundle = new Bundle();
        bundle.putString("extra_title_type", title);
        bundle.putString("extra_source", source);
        return bundle;
    }
}
