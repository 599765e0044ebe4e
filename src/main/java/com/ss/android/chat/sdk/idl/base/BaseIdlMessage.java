/*
 * Holds a command code fixed at construction and a sequence id that stays 0 until setSequenceId is
 * called.
 */
package com.ss.android.chat.sdk.idl.base;

public abstract class BaseIdlMessage {
    protected int cmd;
    protected long sequenceId;

    public BaseIdlMessage(int cmd) {
        this.cmd = cmd;
    }

    public int getCmd() {
        return this.cmd;
    }

    public long getSequenceId() {
        return this.sequenceId;
    }

    public void setSequenceId(long sequenceId) {
        this.sequenceId = sequenceId;
    }
}
