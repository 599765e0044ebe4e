package com.ss.android;

import android.content.SharedPreferences;

import org.json.JSONObject;

/**
 * Observer of the app's settings and state as they come over the long connection and the
 * settings request; registered with ObserverManager under this type. Every call has a neutral
 * default, so an observer overrides only what it handles.
 */
public interface FrontierListener {
    default void onSettingsReceived(JSONObject settings) {
    }

    default boolean onSettingsApplied(JSONObject settings) {
        return false;
    }

    default void onSettingsSaving(SharedPreferences.Editor editor) {
    }

    default void onSettingsLoaded(SharedPreferences preferences) {
    }

    default void loadSettings() {
    }

    default void onReset() {
    }

    default void onEnabledChanged(boolean enabledBefore) {
    }

    default void onDestroy() {
    }

    default void loadData(SharedPreferences preferences) {
    }

    default void saveData(SharedPreferences.Editor editor) {
    }

    default void onAppDataUpdated(JSONObject data) {
    }

    default void onStateChanged(boolean state) {
    }

    default boolean handleAppData(JSONObject data) {
        return false;
    }

    default void onStart() {
    }

    default void onStop() {
    }

    default void onRelease() {
    }
}
