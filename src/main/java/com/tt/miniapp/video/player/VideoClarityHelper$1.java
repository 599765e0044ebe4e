/*
 * Declares an empty public class with no fields or methods.
 */
package com.tt.miniapp.video.player;

public class VideoClarityHelper$1 {
}
