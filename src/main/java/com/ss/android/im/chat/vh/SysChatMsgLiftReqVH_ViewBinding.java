/*
 * Wires the view holder for a lift-request system message to its layout. The constructor looks up
 * eleven child views under the source view by id and stores each in a field of the holder, and
 * unbind later sets those fields back to null. The constructor must run before the holder reads
 * its fields, and unbind may run only once, because a second call finds the target already cleared
 * and throws.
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

public class SysChatMsgLiftReqVH_ViewBinding implements Unbinder {
    /**
     * The PatchProxy check in unbind consults this field; when that check succeeds, the call is
     * handed to the patch and the body below is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private SysChatMsgLiftReqVH target;

    @UiThread
    public SysChatMsgLiftReqVH_ViewBinding(SysChatMsgLiftReqVH target, View source) {
        this.target = target;
        // Each lookup throws an exception naming the quoted field if the id is missing under
        // source or the view has another type, so the layout must contain every one of these ids.
        target.mDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'mDate'", TextView.class);
        target.mTvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'mTvTag'", TextView.class);
        target.mTvWaitingLift = Utils.findRequiredViewAsType(source, R.id.tv_waiting_lift, "field 'mTvWaitingLift'", TextView.class);
        target.mLlUnlockFrind = Utils.findRequiredViewAsType(source, R.id.ll_unlock_frind, "field 'mLlUnlockFrind'", LinearLayout.class);
        target.mAvatarLeft = Utils.findRequiredViewAsType(source, R.id.avatar_left, "field 'mAvatarLeft'", NightModeAsyncImageView.class);
        // The two spacers are looked up as plain views, with no type check.
        target.mLeftSpace = Utils.findRequiredView(source, R.id.left_space, "field 'mLeftSpace'");
        target.mRightSpace = Utils.findRequiredView(source, R.id.right_space, "field 'mRightSpace'");
        target.mAvatarRight = Utils.findRequiredViewAsType(source, R.id.avatar_right, "field 'mAvatarRight'", NightModeAsyncImageView.class);
        target.mTvUnlock = Utils.findRequiredViewAsType(source, R.id.tv_unlock, "field 'mTvUnlock'", TextView.class);
        target.mTvWhoToWho = Utils.findRequiredViewAsType(source, R.id.tv_who_to_who, "field 'mTvWhoToWho'", TextView.class);
        target.mLlPop = Utils.findRequiredViewAsType(source, R.id.ll_pop, "field 'mLlPop'", LinearLayout.class);
    }

    @CallSuper
    public void unbind() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16856, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16856, new Class[0], Void.TYPE);
            return;
        }
        // Nulling this.target right after the check makes any second call throw, while the local
        // copy keeps the holder reachable so its fields can still be cleared.
        SysChatMsgLiftReqVH target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mDate = null;
        target.mTvTag = null;
        target.mTvWaitingLift = null;
        target.mLlUnlockFrind = null;
        target.mAvatarLeft = null;
        target.mLeftSpace = null;
        target.mRightSpace = null;
        target.mAvatarRight = null;
        target.mTvUnlock = null;
        target.mTvWhoToWho = null;
        target.mLlPop = null;
    }
}
