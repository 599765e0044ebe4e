package com.bytedance.common.plugin.interfaces.pushmanager;

/**
 * Receives the URLs that the local HTTP server is asked to open.
 */
public interface HttpMonitorServerWorker {
    void handleOpenUrl(String openUrl);
}
