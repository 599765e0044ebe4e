/*
 * An empty public class with no fields, methods or behavior of its own.
 */
package com.ss.android.im.richcontent.upload;

public class DependencyInjection$1 {
}
