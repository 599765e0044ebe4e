/*
 * Single-method listener that EventCenter calls with an event's parameters during dispatch.
 */
package com.ss.android.common.eventbus;

public interface Callback {
    Object onCallback(Object... objects);
}
