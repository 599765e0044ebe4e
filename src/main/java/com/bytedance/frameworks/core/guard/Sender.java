/*
 * Transport that GuardReporter uses to post payloads.
 */
package com.bytedance.frameworks.core.guard;

public interface Sender {
    HttpResponse send(long maxPayloadSize, String url, byte[] payload, int method, String contentType);
}
