package com.bytedance.frameworks.core.logstore.internal.entity;

/**
 * The single root logger every log store writes through.
 */
public final class RootLogger extends Logger {

    public RootLogger() {
        super("root");
    }
}
