/*
 * Immutable HTTP header holding a name, which must not be null, and a value, which may be null.
 * toString formats it with HeaderFormatter.DEFAULT, and getElements parses the value with
 * BasicHeaderValueParser. Like the other methods here, both defer to a PatchProxy redirect when
 * one is reported.
 */
package com.ss.android.http.legacy.impl;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.http.legacy.Header;
import com.ss.android.http.legacy.HeaderElement;
import com.ss.android.http.legacy.ParseException;

public class BasicHeader implements Header, Cloneable {
    public static ChangeQuickRedirect quickRedirect;
    private final String name;
    private final String value;

    /**
     * A null name throws IllegalArgumentException. A null value is accepted and handled later in
     * getElements.
     */
    public BasicHeader(String name, String value) {
        if (name != null) {
            this.name = name;
            this.value = value;
            return;
        }
        throw new IllegalArgumentException("Name may not be null");
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public String getValue() {
        return this.value;
    }

    public String toString() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 16567, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 16567, new Class[0], String.class);
        }
        // Passes null as the buffer argument and converts the formatted result to a String.
        return HeaderFormatter.DEFAULT.formatHeader(null, this).toString();
    }

    @Override
    public HeaderElement[] getElements() throws ParseException {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 16568, new Class[0], HeaderElement[].class)) {
            return (HeaderElement[]) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 16568, new Class[0], HeaderElement[].class);
        }
        String str = this.value;
        // A null value gives an empty array without calling the parser. Otherwise the parser's
        // default is chosen by passing null.
        if (str != null) {
            return BasicHeaderValueParser.parseElements(str, (HeaderValueParser) null);
        }
        return new HeaderElement[0];
    }

    public Object clone() throws CloneNotSupportedException {
        // Unless redirected, this is Object.clone, so the copy shares the same name and value
        // strings.
        return PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 16569, new Class[0], Object.class) ? PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 16569, new Class[0], Object.class) : super.clone();
    }
}
