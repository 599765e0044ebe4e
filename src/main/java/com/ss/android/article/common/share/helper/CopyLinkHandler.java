/*
 * Copies a share model's URL as a link. handle reads the model's share URL and, when it is
 * present, hands it to a ShareBuilder with the copy_link action, returning the builder's result.
 */
package com.ss.android.article.common.share.helper;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.article.common.share.model.ShareHandler;
import com.ss.android.article.common.share.model.ShareModel;
import com.ss.android.article.share.entity.ShareAction;

public class CopyLinkHandler implements ShareHandler<ShareModel> {
    public static ChangeQuickRedirect quickRedirect;
    private Context context;

    public CopyLinkHandler(Context context) {
        this.context = context;
    }

    @Override
    public boolean handle(ShareModel shareContentBase, Object... params) {
        // If a patch registered in quickRedirect claims this method, its result is returned and
        // the body below is skipped.
        if (PatchProxy.isSupport(new Object[]{shareContentBase, params}, this, quickRedirect, false, 12879, new Class[]{ShareModel.class, Object[].class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{shareContentBase, params}, this, quickRedirect, false, 12879, new Class[]{ShareModel.class, Object[].class}, Boolean.TYPE)).booleanValue();
        } else {
            String shareUrl = shareContentBase.getShareUrl();
            // A null or empty URL yields false without building anything, so a false result can
            // mean nothing was shared.
            if (TextUtils.isEmpty(shareUrl)) {
                return false;
            }
            return new com.ss.android.article.share.handler.ShareBuilder(context).setUrl(shareUrl).setAction(ShareAction.copy_link).share();
        }
    }
}
