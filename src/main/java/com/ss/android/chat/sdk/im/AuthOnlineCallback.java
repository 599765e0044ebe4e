/*
 * On an auth-online result, announces it to IAuthObserver and increments the owner's
 * getMsgRetryCount. It reloads the session list through waitSessionListReady only when more than
 * pingInterval seconds have passed since lastActiveTime; otherwise it logs a warning. The result
 * object is not read.
 */
package com.ss.android.chat.sdk.im;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.chat.client.IMClient;
import com.ss.android.chat.client.auth.IAuthObserver;
import com.ss.android.chat.sdk.task.ResultCallback;
import com.ss.android.chat.sdk.util.ImLogger;

public class AuthOnlineCallback implements ResultCallback {
    public static ChangeQuickRedirect changeRedirect;
    final ChatSdkManager owner;

    AuthOnlineCallback(ChatSdkManager chatSdkManager) {
        this.owner = chatSdkManager;
    }

    @Override
    public void onCallback(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeRedirect, false, 13850, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeRedirect, false, 13850, new Class[]{Object.class}, Void.TYPE);
            return;
        }
        IMClient.notifyObserves(IAuthObserver.class).onAuthOnline();
        this.owner.getMsgRetryCount++;
        long currentTimeMillis = System.currentTimeMillis();
        // Integer division drops the leftover milliseconds before the compare. With pingInterval
        // 30, a 30999 ms gap gives 30 and is skipped, while a 31000 ms gap gives 31 and passes.
        if ((currentTimeMillis - this.owner.lastActiveTime) / 1000 > this.owner.pingInterval) {
            ImLogger.info("initSessionList last time is " + this.owner.lastActiveTime + ", current time is " + currentTimeMillis + ",refreshInterval is " + this.owner.pingInterval);
            // Updating lastActiveTime before the reload throttles a second online event that
            // arrives soon after.
            this.owner.lastActiveTime = currentTimeMillis;
            this.owner.waitSessionListReady();
            return;
        }
        ImLogger.warn("initSessionList called frequently, ignore!");
    }
}
