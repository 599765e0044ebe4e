package com.bytedance.common.plugin.interfaces.pushmanager.classhandle;

/**
 * Checks that the push classes of each process can be loaded; a failure throws, and the caller
 * falls back to the class loader hack or stops the process.
 */
public class PushClassTest {
    public static void testMainClass() throws ClassNotFoundException {
        Class.forName("com.bytedance.common.plugin.interfaces.pushmanager.client.SsPushManager");
    }

    public static void testPushClass() throws ClassNotFoundException {
        Class.forName("com.ss.android.push.DefaultReceiver");
    }

    public static void testPushServiceClass() throws ClassNotFoundException {
        Class.forName("com.ss.android.push.DefaultService");
    }
}
