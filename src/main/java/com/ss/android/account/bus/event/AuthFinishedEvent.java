package com.ss.android.account.bus.event;

/**
 * Posted on the MessageBus when a third-party authorisation has ended, whatever its result.
 */
public class AuthFinishedEvent {
}
