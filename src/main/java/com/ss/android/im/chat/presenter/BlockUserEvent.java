/*
 * Wraps one user id, fixed at construction with no setter, and read back through getUid.
 */
package com.ss.android.im.chat.presenter;

import com.meituan.robust.ChangeQuickRedirect;

public class BlockUserEvent {
    public static ChangeQuickRedirect changeQuickRedirect;
    private long uid;

    public BlockUserEvent(long uid) {
        this.uid = uid;
    }

    public long getUid() {
        return uid;
    }
}
