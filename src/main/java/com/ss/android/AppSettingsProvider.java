package com.ss.android;

import org.json.JSONObject;

/**
 * Service (ServiceManager) that hands out the app settings the server last sent, as JSON.
 */
public interface AppSettingsProvider {
    JSONObject getSettings();
}
