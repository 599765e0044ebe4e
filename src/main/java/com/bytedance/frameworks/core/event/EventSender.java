package com.bytedance.frameworks.core.event;

/**
 * The sink that the monitor (MonitorManager / MonitorReporter) hands its counters, timers and
 * logs to; installed with MonitorManager.setEventSender. The last argument of each call says
 * whether the entry may be uploaded (false: kept for the local monitor only).
 */
public interface EventSender {

    void sendCounter(String service, String type, String key, float value, boolean upload);

    void sendCounterSampled(String service, String type, String key, float value, boolean upload);

    void sendTimer(String service, String type, String key, float value, boolean upload);

    void sendPageTimer(String service, String key, float value, boolean upload);

    void sendLog(String type, String subType, String json, boolean upload);

    void sendRawLog(String type, String json, boolean upload);

    /** Hands on a request object (e.g. a debug-log upload request) to the sender. */
    void send(Object request);
}
