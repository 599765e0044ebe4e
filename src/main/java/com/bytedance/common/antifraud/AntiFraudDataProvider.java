package com.bytedance.common.antifraud;

import com.bytedance.common.antifraud.model.AppInfoEntry;
import com.bytedance.common.antifraud.model.DeviceInfoEntry;
import com.bytedance.common.antifraud.model.ProcessInfoEntry;

import java.util.Map;

/**
 * What the device-info collector asks for while it builds the report: the apps, processes and
 * device probes the server asked to look for (from the app data it sent), and the client info.
 */
public interface AntiFraudDataProvider {
    Map<String, AppInfoEntry> getAppInfoEntries();

    Map<String, ProcessInfoEntry> getProcessInfoEntries();

    String getClientInfo();

    Map<String, DeviceInfoEntry> getDeviceInfoEntries();
}
