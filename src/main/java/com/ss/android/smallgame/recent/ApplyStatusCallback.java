/*
 * Handles the result of an apply request for one row of the recent-player list: on success the
 * row's info text becomes 已申请 (applied) and its invite button is hidden; on failure the reason is
 * shown as a toast using the adapter's context.
 */
package com.ss.android.smallgame.recent;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.util.ToastUtils;
import com.ss.android.smallgame.friend.data.ResponseCallback;

public class ApplyStatusCallback implements ResponseCallback<Void> {
    public static ChangeQuickRedirect changeQuickRedirect;

    final InviteClickListener holder;

    ApplyStatusCallback(InviteClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onSuccess(int statusCode, Void response) {
        // Delegates so the success work lives in a public method with its own patch guard.
        showApplied(statusCode, response);
    }

    public void showApplied(int statusCode, Void response) {
        if (PatchProxy.isSupport(new Object[]{statusCode, response}, this, changeQuickRedirect, false, 21381,
                new Class[]{Integer.TYPE, Void.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{statusCode, response}, this, changeQuickRedirect, false, 21381,
                    new Class[]{Integer.TYPE, Void.class}, Void.TYPE);
            return;
        }
        // GONE rather than INVISIBLE, so the button stops taking layout space as well as clicks.
        holder.holder.infoView.setText("已申请");
        holder.holder.inviteButton.setVisibility(View.GONE);
    }

    @Override
    public void onFailed(int statusCode, String reason) {
        if (PatchProxy.isSupport(new Object[]{statusCode, reason}, this, changeQuickRedirect, false, 21382,
                new Class[]{Integer.TYPE, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{statusCode, reason}, this, changeQuickRedirect, false, 21382,
                    new Class[]{Integer.TYPE, String.class}, Void.TYPE);
            return;
        }
        // The reason string is shown exactly as the callback received it.
        ToastUtils.showToast(holder.adapter.context, reason);
    }

}
