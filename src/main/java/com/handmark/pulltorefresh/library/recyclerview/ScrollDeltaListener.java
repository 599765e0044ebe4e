/*
 * Receives the pixels of a requested scroll that layout did not consume.
 */
package com.handmark.pulltorefresh.library.recyclerview;

public interface ScrollDeltaListener
{
    void onVerticalScrolled(int dy);

    void onHorizontalScrolled(int dx);
}
