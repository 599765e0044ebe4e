/*
 * Empty interface with no methods, so implementing it requires nothing beyond the type
 * declaration.
 */
package com.ss.android.chat.client.session;

public interface ISessionObserver {
}
