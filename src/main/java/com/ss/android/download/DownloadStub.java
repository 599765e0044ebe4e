/*
 * A public class with no members and no behavior.
 */
package com.ss.android.download;

public class DownloadStub {
}
