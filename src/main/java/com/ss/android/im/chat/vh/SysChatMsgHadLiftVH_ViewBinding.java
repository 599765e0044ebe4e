/*
 * Holds the ButterKnife view lookups for SysChatMsgHadLiftVH. The constructor fills each @BindView
 * field of the target from the item view, and unbind sets them back to null. The binding keeps the
 * target until the first unbind. After that, the null target makes a second unbind throw.
 */
package com.ss.android.im.chat.vh;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.article.common.NightModeAsyncImageView;
import com.ss.android.im.R;

public class SysChatMsgHadLiftVH_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set in the constructor and nulled by the first unbind. It doubles as the "already unbound"
     * marker.
     */
    private SysChatMsgHadLiftVH target;

    @UiThread
    public SysChatMsgHadLiftVH_ViewBinding(SysChatMsgHadLiftVH target, View source) {
        this.target = target;
        // findRequiredViewAsType fails when the id is absent or the view has another type. The
        // quoted field description names the field in that error.
        target.mDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'mDate'", TextView.class);
        target.mTvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'mTvTag'", TextView.class);
        target.mTvWhoToWho = Utils.findRequiredViewAsType(source, R.id.tv_who_to_who, "field 'mTvWhoToWho'", TextView.class);
        target.mTvWaitingLift = Utils.findRequiredViewAsType(source, R.id.tv_waiting_lift, "field 'mTvWaitingLift'", TextView.class);
        target.mAvatarLeft = Utils.findRequiredViewAsType(source, R.id.avatar_left, "field 'mAvatarLeft'", NightModeAsyncImageView.class);
        // The spacers are fetched as plain View, so no type check is made for them.
        target.mLeftSpace = Utils.findRequiredView(source, R.id.left_space, "field 'mLeftSpace'");
        target.mRightSpace = Utils.findRequiredView(source, R.id.right_space, "field 'mRightSpace'");
        target.mAvatarRight = Utils.findRequiredViewAsType(source, R.id.avatar_right, "field 'mAvatarRight'", NightModeAsyncImageView.class);
        target.mLlPop = Utils.findRequiredViewAsType(source, R.id.ll_pop, "field 'mLlPop'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Patch guard: when a patch claims unbind, it replaces the body below.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16846, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16846, new Class[0], Void.TYPE);
            return;
        }
        SysChatMsgHadLiftVH target = this.target;
        // A repeated unbind lands here and throws instead of clearing fields twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // The reference is dropped before the fields are cleared. Any later unbind on this
            // object then throws.
            this.target = null;
            target.mDate = null;
            target.mTvTag = null;
            target.mTvWhoToWho = null;
            target.mTvWaitingLift = null;
            target.mAvatarLeft = null;
            target.mLeftSpace = null;
            target.mRightSpace = null;
            target.mAvatarRight = null;
            target.mLlPop = null;
        }
    }
}
