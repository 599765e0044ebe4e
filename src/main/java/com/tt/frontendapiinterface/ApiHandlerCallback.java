package com.tt.frontendapiinterface;

/**
 * Receives the JSON answer of an async API call for the JS callback with the given id.
 */
public interface ApiHandlerCallback {
    void callback(int callbackId, String result);
}
