/*
 * Opens the link bound to a UrlViewHolder when its container is clicked. It reads the holder's url
 * and useRouter fields at click time, so the latest bind decides the target.
 */
package com.ss.android.smallgame.mine.holder;

import android.view.View;

import com.bytedance.common.utility.StringUtils;
import com.bytedance.router.SchemeRouter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.newmedia.util.UrlUtils;
import com.ss.android.smallgame.common.ThrottledClickListener;

public class UrlClickListener extends ThrottledClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    final UrlViewHolder holder;

    UrlClickListener(UrlViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onSingleClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 21218, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 21218, new Class[]{View.class}, Void.TYPE);
        } else {
            // Clicks on other views, and an empty or null url, do nothing. useRouter chooses the
            // scheme router over the plain URL opener.
            if (v == holder.container && !StringUtils.isEmpty(holder.url)) {
                if (holder.useRouter) {
                    SchemeRouter.buildRoute(holder.context, holder.url).open();
                } else
                    UrlUtils.openUrl(holder.context, holder.url);
            }
        }
    }
}
