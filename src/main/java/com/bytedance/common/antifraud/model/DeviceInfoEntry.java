package com.bytedance.common.antifraud.model;

/** A device property the server asks for (a system property or file path), and its value. */
public class DeviceInfoEntry {
    public String key;
    public String value;

    public DeviceInfoEntry(String key) {
        this.key = key;
    }
}
