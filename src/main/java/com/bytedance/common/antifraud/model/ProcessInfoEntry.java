package com.bytedance.common.antifraud.model;

/** A process name the server asks about, and whether it is running. */
public class ProcessInfoEntry {
    public String processName;
    public boolean running;

    public ProcessInfoEntry(String processName) {
        this.processName = processName;
    }
}
