package com.bytedance.common.antifraud.model;

/** An app the server asks about: its package name and whether it is installed. */
public class AppInfoEntry {
    public String packageName;
    public boolean installed;

    public AppInfoEntry(String packageName) {
        this.packageName = packageName;
    }
}
