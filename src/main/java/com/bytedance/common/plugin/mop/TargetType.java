package com.bytedance.common.plugin.mop;

/**
 * Where a MopAgent-marked call runs: in the host or in the plugin.
 */
public enum TargetType {
    Host,
    Plugin
}
