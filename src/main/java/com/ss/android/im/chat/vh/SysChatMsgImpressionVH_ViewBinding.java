/*
 * Holds the ButterKnife lookups for SysChatMsgImpressionVH. The constructor assigns the five bound
 * views from the item view, and unbind sets them to null. The target reference is kept until the
 * first unbind, and a second unbind throws.
 */
package com.ss.android.im.chat.vh;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.article.common.NightModeAsyncImageView;
import com.ss.android.im.R;

public class SysChatMsgImpressionVH_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Nulled by the first unbind, which is how a repeat call is detected.
     */
    private SysChatMsgImpressionVH target;

    @UiThread
    public SysChatMsgImpressionVH_ViewBinding(SysChatMsgImpressionVH target, View source) {
        this.target = target;
        // Each lookup fails when the id is absent or has the wrong view type. The quoted
        // description names the field in that error.
        target.mUserAuthView = Utils.findRequiredViewAsType(source, R.id.user_auth_view, "field 'mUserAuthView'", NightModeAsyncImageView.class);
        target.mTvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'mTvTag'", TextView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
        target.mTvFrom = Utils.findRequiredViewAsType(source, R.id.tv_from, "field 'mTvFrom'", TextView.class);
        target.mTvSendAnonymousMsg = Utils.findRequiredViewAsType(source, R.id.tv_send_anonymous_msg, "field 'mTvSendAnonymousMsg'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Patch guard: if a patch claims unbind, the clearing below is skipped.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16851, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16851, new Class[0], Void.TYPE);
            return;
        }
        SysChatMsgImpressionVH target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // The reference is cleared before the fields, so a later unbind on this object throws.
            this.target = null;
            target.mUserAuthView = null;
            target.mTvTag = null;
            target.mTvTime = null;
            target.mTvFrom = null;
            target.mTvSendAnonymousMsg = null;
        }
    }
}
