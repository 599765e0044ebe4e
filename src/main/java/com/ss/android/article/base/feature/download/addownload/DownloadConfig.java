/*
 * Declares an empty public class that holds no state and has no behavior.
 */
package com.ss.android.article.base.feature.download.addownload;

public class DownloadConfig {
}
