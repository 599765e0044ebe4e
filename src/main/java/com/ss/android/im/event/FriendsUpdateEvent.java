package com.ss.android.im.event;

/**
 * MessageBus event posted when the friend list changed; subscribers refresh the user info they
 * show. It carries nothing.
 */
public class FriendsUpdateEvent {
}
