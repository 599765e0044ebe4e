package com.ss.android.http.legacy.message;

import com.ss.android.http.legacy.NameValuePair;

/** A plain name/value pair (a form field). */
public class BasicNameValuePair implements NameValuePair, Cloneable {
    private final String name;
    private final String value;

    public BasicNameValuePair(String name, String value) {
        if (name == null) {
            throw new IllegalArgumentException("Name may not be null");
        }
        this.name = name;
        this.value = value;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return value == null ? name : name + "=" + value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BasicNameValuePair)) return false;
        BasicNameValuePair p = (BasicNameValuePair) o;
        return name.equals(p.name) && (value == null ? p.value == null : value.equals(p.value));
    }

    @Override
    public int hashCode() {
        return name.hashCode() * 31 + (value == null ? 0 : value.hashCode());
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
