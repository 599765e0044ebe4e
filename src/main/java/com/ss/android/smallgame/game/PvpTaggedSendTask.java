/*
 * ThreadTask that queues a byte payload together with a tag on the PvP channel; it differs from
 * PvpBytesSendTask only in passing the tag.
 */
package com.ss.android.smallgame.game;

import com.bytedance.frameworks.core.thread.ThreadTask;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.smallgame.bridge.PvpChannel;

public class PvpTaggedSendTask extends ThreadTask {

    public static ChangeQuickRedirect changeQuickRedirect;
    final GameV8PvpBridge bridge;
    final byte[] data;
    final String tag;

    PvpTaggedSendTask(GameV8PvpBridge bridge, byte[] data, String tag) {
        this.bridge = bridge;
        this.data = data;
        this.tag = tag;
    }

    @Override
    public void run() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 20840, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 20840, new Class[0], Void.TYPE);
        } else if (this.data != null && this.data.length > 0) {
            PvpChannel.getInstance().enqueueMessage(this.data, this.tag);
        }
    }
}
