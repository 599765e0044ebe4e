/*
 * Empty class with no fields or methods.
 */
package com.ss.android.newmedia.download.common;

public class DownloadCommonStub {
}
