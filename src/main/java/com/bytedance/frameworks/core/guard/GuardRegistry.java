/*
 * Static registry of Senders by key and Guards by type plus tag. canSend is the gate: it refuses
 * empty arguments, unregistered guards and crashed guards, and otherwise lets the guard's
 * allowRequest decide.
 */
package com.bytedance.frameworks.core.guard;

import android.text.TextUtils;

import java.util.concurrent.ConcurrentHashMap;

public class GuardRegistry {
    private static ConcurrentHashMap<String, Guard> guards = new ConcurrentHashMap<>();
    private static ConcurrentHashMap<String, Sender> senders = new ConcurrentHashMap<>();
    public static void registerDefaultSender(Sender sender) {
        registerSender("default", sender);
    }
    /**
     * ConcurrentHashMap.put throws NullPointerException for a null key or sender.
     */
    public static void registerSender(String key, Sender sender) {
        senders.put(key, sender);
    }

    public static Sender getSender(String key) {
        return senders.get(key);
    }

    public static void registerGuardFor(String type, String tag, Guard guard) {
        if (TextUtils.isEmpty(type) || TextUtils.isEmpty(tag) || guard == null) {
            return;
        }
        // The map key is plain concatenation; for example, "default" + "monitor" gives
        // "defaultmonitor".
        guards.put(type + tag, guard);
    }

    public static void registerGuard(String tag, Guard guard) {
        registerGuardFor("default", tag, guard);
    }

    public static boolean canSend(String type, String tag, String url) {
        if (TextUtils.isEmpty(type)
                || TextUtils.isEmpty(tag)
                || TextUtils.isEmpty(url)) {
            return false;
        }
        Guard guard = guards.get(type + tag);
        // guard 获取到为空 无法执行 isCrashed 直接返回发送错误
        if (guard == null) return false;
        if (guard.isCrashed()) return false;
        return guard.allowRequest(url);
    }

    public static boolean canSendMonitor(String url) {
        // Looks up the guard stored under "defaultmonitor".
        return canSend("default", "monitor", url);
    }
}
