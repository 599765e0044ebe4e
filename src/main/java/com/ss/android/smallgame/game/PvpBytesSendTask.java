/*
 * ThreadTask that queues a byte payload on the PvP channel with no tag, skipping null or empty
 * payloads.
 */
package com.ss.android.smallgame.game;

import com.bytedance.frameworks.core.thread.ThreadTask;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.smallgame.bridge.PvpChannel;

public class PvpBytesSendTask extends ThreadTask {

    public static ChangeQuickRedirect changeQuickRedirect;
    final GameV8PvpBridge bridge;
    final byte[] data;

    PvpBytesSendTask(GameV8PvpBridge bridge, byte[] data) {
        this.bridge = bridge;
        this.data = data;
    }

    @Override
    public void run() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 20839, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 20839, new Class[0], Void.TYPE);
        } else if (this.data != null && this.data.length > 0) {
            // The null tag sets this send apart from PvpTaggedSendTask, which passes its own tag.
            PvpChannel.getInstance().enqueueMessage(this.data, null);
        }
    }
}
