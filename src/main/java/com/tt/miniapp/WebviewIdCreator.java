/*
 * Hands out increasing ids from a static counter, starting at 1.
 */
package com.tt.miniapp;

public class WebviewIdCreator {
    private static int sWebviewId = 0;

    public static int createWebviewId() {
        sWebviewId++;
        return sWebviewId;
    }
}
