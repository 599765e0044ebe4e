package com.ss.android.common.download;

/**
 * The rated download options a DownloadConfig hands out (DownloadSettings.getDownloadConfig).
 */
public class DownloadOptions {
}
