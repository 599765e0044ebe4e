package com.bytedance.frameworks.core.logstore.internal.entity;

/**
 * The width modifiers of one pattern conversion (%-5.10m): minimum width, maximum width, left
 * alignment.
 */
public class FormattingInfo {
    public int min = -1;
    public int max = Integer.MAX_VALUE;
    public boolean leftAlign = false;

    public void reset() {
        min = -1;
        max = Integer.MAX_VALUE;
        leftAlign = false;
    }
}
