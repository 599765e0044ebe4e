/*
 * Network callback for a token verification request. A successful payload is cast to
 * IMVerifyTokenResponse and passed to the wrapped TokenCallback, after which the observer clears
 * its timed-out messages. Failures do nothing.
 */
package com.ss.android.smallgame.dialog.invite;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.im.api.IMVerifyTokenResponse;
import com.ss.android.im.util.GameNetUtils;

public class VerifyTokenResponseCallback implements GameNetUtils.IMResponseCallBack {
    public static ChangeQuickRedirect changeQuickRedirect;
    final InviteMessageObserver.TokenCallback callback;
    final InviteMessageObserver observer;

    VerifyTokenResponseCallback(InviteMessageObserver inviteMessageObserver, InviteMessageObserver.TokenCallback tokenCallback) {
        this.observer = inviteMessageObserver;
        this.callback = tokenCallback;
    }

    @Override // com.ss.android.im.util.GameNetUtils.IMResponseCallBack
    public void onComplete(Object data) {
        // The payload is cast to IMVerifyTokenResponse, so a payload of any other type throws
        // ClassCastException here.
        handleVerifyToken((IMVerifyTokenResponse) data);
    }

    public void handleVerifyToken(IMVerifyTokenResponse response) {
        if (!PatchProxy.isSupport(new Object[]{response}, this, changeQuickRedirect, false, 20503, new Class[]{IMVerifyTokenResponse.class}, Void.TYPE)) {
            // clearTimedOutMessages runs only after the token callback returns, and only on the
            // success path.
            this.callback.onVerifyTokenReceived(response);
            this.observer.clearTimedOutMessages();
            return;
        }
        PatchProxy.accessDispatch(new Object[]{response}, this, changeQuickRedirect, false, 20503, new Class[]{IMVerifyTokenResponse.class}, Void.TYPE);
    }

    @Override // com.ss.android.im.util.GameNetUtils.IMResponseCallBack
    public void onFailed(int statusCode, String tip) {
    }
}
