package com.tt.miniapphost;

import com.tt.frontendapiinterface.ApiHandler;
import com.tt.frontendapiinterface.ApiHandlerCallback;

/** Supplies handlers for async APIs the SDK does not know; null when the host has none. */
public interface ExtApiHandlerCreator {
    ApiHandler create(String api, String args, int callbackId, ApiHandlerCallback callback);
}
