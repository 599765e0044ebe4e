package com.bytedance.article.common.launchcrash;

/**
 * Told when the app crashed during its launch, before the crash is handed on.
 */
public interface LaunchCallback {
    void onLaunchCrash(Throwable throwable);
}
