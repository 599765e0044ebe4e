/*
 * Carries no data; posting it on MessageBus is itself the signal that user state changed.
 */
package com.ss.android.article.lite.startup;

public class UserStateEvent {
}
