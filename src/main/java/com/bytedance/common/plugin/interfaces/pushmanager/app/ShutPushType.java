package com.bytedance.common.plugin.interfaces.pushmanager.app;

/**
 * What happens to push when the user leaves the app: nothing, or the push service is stopped
 * (with or without asking).
 */
public enum ShutPushType {
    NONE,
    SHUT_WITH_CONFIRM,
    SHUT_DIRECTLY
}
