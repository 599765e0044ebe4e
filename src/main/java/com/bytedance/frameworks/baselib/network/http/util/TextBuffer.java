package com.bytedance.frameworks.baselib.network.http.util;

/** A growable text buffer (StringBuilder with the append forms the header classes use). */
public final class TextBuffer {
    private final StringBuilder sb;

    public TextBuffer(int capacity) {
        sb = new StringBuilder(Math.max(capacity, 16));
    }

    public TextBuffer append(String s) {
        sb.append(s == null ? "null" : s);
        return this;
    }

    public TextBuffer append(Object o) {
        sb.append(String.valueOf(o));
        return this;
    }

    public TextBuffer append(char c) {
        sb.append(c);
        return this;
    }

    public int length() {
        return sb.length();
    }

    @Override
    public String toString() {
        return sb.toString();
    }
}
