package com.bytedance.common.antifraud.functionlality.device;

/**
 * One device probe of ProbeRegistry: its kind (1 system property, 2 file path, 3 binder
 * "service-method" call, 4 binder "service-field" read), whether the probe is checked, the name
 * it probes and the expected value as hex text (null when only presence counts).
 */
public class ProbeEntry {
    public final int type;
    public final boolean enabled;
    public final String name;
    public final String expectedHex;

    public ProbeEntry(int type, boolean enabled, String name, String expectedHex) {
        this.type = type;
        this.enabled = enabled;
        this.name = name;
        this.expectedHex = expectedHex;
    }
}
