package com.ss.android.article.common.crash;

/**
 * Kinds of crash a listener can register for.
 */
public class CrashCallBackConstants {
    public enum CrashType {
        JAVA_CRASH,
        ANR
    }
}
