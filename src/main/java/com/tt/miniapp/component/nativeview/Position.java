package com.tt.miniapp.component.nativeview;

/** Where a native component sits over its page, in screen pixels. */
public class Position {
    public int x;
    public int y;
    public int width;
    public int height;

    public Position(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }
}
