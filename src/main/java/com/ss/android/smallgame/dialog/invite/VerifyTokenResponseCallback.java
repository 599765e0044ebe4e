package com.ss.android.smallgame.dialog.invite;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.im.api.IMVerifyTokenResponse;
import com.ss.android.im.util.GameNetUtils;

/**
 * Adapts the network reply of a token check to the TokenCallback.
 */
public class VerifyTokenResponseCallback implements GameNetUtils.IMResponseCallBack {
    public static ChangeQuickRedirect changeQuickRedirect;
    final InviteMessageObserver.TokenCallback callback;
    final InviteMessageObserver observer;

    VerifyTokenResponseCallback(InviteMessageObserver inviteMessageObserver, InviteMessageObserver.TokenCallback tokenCallback) {
        this.observer = inviteMessageObserver;
        this.callback = tokenCallback;
    }

    @Override // com.ss.android.im.util.GameNetUtils.IMResponseCallBack
    public void onComplete(Object obj) {
        // The reply must be an IMVerifyTokenResponse, or the cast fails.
        handleVerifyToken((IMVerifyTokenResponse) obj);
    }

    public void handleVerifyToken(IMVerifyTokenResponse iMVerifyTokenResponse) {
        if (!PatchProxy.isSupport(new Object[]{iMVerifyTokenResponse}, this, changeQuickRedirect, false, 20503, new Class[]{IMVerifyTokenResponse.class}, Void.TYPE)) {
            // The callback runs before timed-out messages are cleared.
            this.callback.onVerifyTokenReceived(iMVerifyTokenResponse);
            this.observer.clearTimedOutMessages();
            return;
        }
        PatchProxy.accessDispatch(new Object[]{iMVerifyTokenResponse}, this, changeQuickRedirect, false, 20503, new Class[]{IMVerifyTokenResponse.class}, Void.TYPE);
    }

    /**
     * A failed request calls neither the callback nor clearTimedOutMessages.
     */
    @Override // com.ss.android.im.util.GameNetUtils.IMResponseCallBack
    public void onFailed(int i, String str) {
    }
}
