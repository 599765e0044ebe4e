/*
 * Contract that GuardRegistry.canSend checks: isCrashed first, then allowRequest.
 */
package com.bytedance.frameworks.core.guard;

public interface Guard {
    boolean isCrashed();
    boolean allowRequest(String url);
}
