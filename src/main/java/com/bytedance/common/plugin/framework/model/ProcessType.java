package com.bytedance.common.plugin.framework.model;

/**
 * The kind of process plugins are installed into: the main (UI) process or a work process
 * (push, ws and the like).
 */
public enum ProcessType {
    MAIN,
    WORK
}
