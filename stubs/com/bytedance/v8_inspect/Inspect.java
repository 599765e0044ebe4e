// Stand-in for com.bytedance.v8_inspect.Inspect, the Dora engine's native DevTools inspector for
// its V8 isolates (not served by any registry). With Rhino in place of V8 there is nothing to
// inspect: it only records which isolates are open.
package com.bytedance.v8_inspect;

import java.util.HashSet;
import java.util.Set;

public final class Inspect {
    private static final Set<String> ISOLATES = new HashSet<>();
    private static boolean started;

    private Inspect() {
    }

    public static synchronized void start() {
        started = true;
    }

    public static synchronized void onNewIsolate(String title, String uuid, int flags) {
        if (started) {
            ISOLATES.add(uuid);
        }
    }

    public static synchronized void onDispose(String uuid) {
        ISOLATES.remove(uuid);
    }

    public static synchronized boolean isOpen(String uuid) {
        return ISOLATES.contains(uuid);
    }
}
