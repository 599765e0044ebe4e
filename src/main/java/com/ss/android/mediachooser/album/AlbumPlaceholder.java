/*
 * Declares an empty public class with no fields or methods.
 */
package com.ss.android.mediachooser.album;

public class AlbumPlaceholder {
}
