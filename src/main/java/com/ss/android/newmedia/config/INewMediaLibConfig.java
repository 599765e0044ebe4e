package com.ss.android.newmedia.config;

/**
 * The host app's configuration of the newmedia library, registered under this interface.
 */
public interface INewMediaLibConfig {
}
