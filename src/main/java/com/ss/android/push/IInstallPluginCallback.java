package com.ss.android.push;

/**
 * Lets the push service ask the host to install its plugins and whether they are installed.
 */
public interface IInstallPluginCallback {
    void installPlugin();

    boolean isInstalled();
}
