/*
 * Told when a smooth scroll run by ExtendLinearLayoutManager starts and stops.
 */
package com.handmark.pulltorefresh.library.recyclerview;

public interface SmoothScrollListener
{
    void onSmoothScrollStart();

    void onSmoothScrollStop();
}
