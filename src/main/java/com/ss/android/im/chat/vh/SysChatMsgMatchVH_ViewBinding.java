/*
 * Connects the match-card view holder to its layout. It finds the two avatar views and the percent
 * text under the source view and stores them in the holder; unbind clears the same three fields
 * and the stored target.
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
import com.ss.android.article.base.feature.feed.activity.ChatAvatarView;
import com.ss.android.im.R;

public class SysChatMsgMatchVH_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private SysChatMsgMatchVH target;

    @UiThread
    public SysChatMsgMatchVH_ViewBinding(SysChatMsgMatchVH target, View source) {
        this.target = target;
        // A missing id, or a view of another type, makes the lookup throw with the quoted field
        // name in the message.
        target.mOppositeAvatarView = Utils.findRequiredViewAsType(source, R.id.opposite_avatar_view, "field 'mOppositeAvatarView'", ChatAvatarView.class);
        target.mMyAvatarView = Utils.findRequiredViewAsType(source, R.id.my_avatar_view, "field 'mMyAvatarView'", ChatAvatarView.class);
        target.mTextMatchingPercent = Utils.findRequiredViewAsType(source, R.id.text_matching_percent, "field 'mTextMatchingPercent'", TextView.class);
    }

    @CallSuper
    public void unbind() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16860, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16860, new Class[0], Void.TYPE);
            return;
        }
        // A second unbind finds the target already null and throws, so each binding can be
        // released only once.
        SysChatMsgMatchVH target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mOppositeAvatarView = null;
        target.mMyAvatarView = null;
        target.mTextMatchingPercent = null;
    }
}
