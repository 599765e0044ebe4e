/*
 * Background task that hands one byte message to the PvpChannel queue with no invite point, and
 * does nothing when the bytes are null or empty.
 */
package com.ss.android.smallgame.game;

import com.bytedance.frameworks.core.thread.ThreadTask;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.smallgame.bridge.PvpChannel;

public class SendBytesTask extends ThreadTask {
    public static ChangeQuickRedirect changeQuickRedirect;
    final GameV8PvpBridge bridge;
    final byte[] bytes;

    SendBytesTask(GameV8PvpBridge bridge, byte[] bytes) {
        this.bridge = bridge;
        this.bytes = bytes;
    }

    @Override
    public void run() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 20838, new Class[0], Void.TYPE)) {
            // The length check keeps empty arrays out of the channel; getBytesFromJS, by contrast,
            // enqueues without this check.
            if (this.bytes != null && this.bytes.length > 0) {
                PvpChannel.getInstance().enqueueMessage(this.bytes, null);
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 20838, new Class[0], Void.TYPE);
    }
}
