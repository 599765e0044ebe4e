package com.bytedance.frameworks.plugin.dependency;

/**
 * What the plugin framework keeps of an installed plugin: its package name, version and archive.
 */
public class BaseAttribute {
    public String mPackageName;
    public int mVersionCode;
    public String mApkPath;
}
