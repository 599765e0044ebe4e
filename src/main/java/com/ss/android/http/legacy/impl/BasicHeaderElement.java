/*
 * A single parsed header element: a name that must not be null, an optional value, and a list of
 * parameters. The parameters array is never null, because a null argument is replaced by an empty
 * array. getParameters hands out a copy of the array, so callers cannot change this element's
 * array. equals and hashCode both use the name, the value and the parameters. toString renders the
 * element as name, then "=value" if there is a value, then each parameter after "; ".
 */
package com.ss.android.http.legacy.impl;

import com.bytedance.frameworks.baselib.network.http.util.LangUtils;
import com.bytedance.frameworks.baselib.network.http.util.TextBuffer;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.http.legacy.HeaderElement;
import com.ss.android.http.legacy.NameValuePair;

public class BasicHeaderElement implements HeaderElement, Cloneable {
    public static ChangeQuickRedirect quickRedirect;
    private final String name;
    /**
     * Never null after construction, so the loops in hashCode and toString need no null check.
     */
    private final NameValuePair[] parameters;
    private final String value;

    public BasicHeaderElement(String name, String value, NameValuePair[] parameters) {
        if (name != null) {
            this.name = name;
            this.value = value;
            if (parameters != null) {
                this.parameters = parameters;
            } else {
                this.parameters = new NameValuePair[0];
            }
        } else {
            throw new IllegalArgumentException("Name may not be null");
        }
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public String getValue() {
        return this.value;
    }

    @Override
    public NameValuePair[] getParameters() {
        // Copies the array only; the NameValuePair objects themselves are shared with the caller.
        return PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 16570, new Class[0], NameValuePair[].class) ? (NameValuePair[]) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 16570, new Class[0], NameValuePair[].class) : this.parameters.clone();
    }

    public boolean equals(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, quickRedirect, false, 16572, new Class[]{Object.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{obj}, this, quickRedirect, false, 16572, new Class[]{Object.class}, Boolean.TYPE)).booleanValue();
        } else if (obj == null) {
            // Null is ruled out before the identity and type checks.
            return false;
        } else {
            if (this == obj) {
                return true;
            }
            // An instanceof check, so a subclass instance can compare equal.
            if (obj instanceof BasicHeaderElement) {
                BasicHeaderElement basicHeaderElement = (BasicHeaderElement) obj;
                // The name is compared with String.equals, which is sound because it is never
                // null. The value and parameters go through LangUtils.equals, which is given
                // possibly null values.
                if (!this.name.equals(basicHeaderElement.name) || !LangUtils.equals(this.value, basicHeaderElement.value) || !LangUtils.equals(this.parameters, basicHeaderElement.parameters)) {
                    return false;
                }
                return true;
            }
            return false;
        }
    }

    public int hashCode() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 16573, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 16573, new Class[0], Integer.TYPE)).intValue();
        }
        // The hash is seeded with 17 and folds in the name, then the value, then each parameter in
        // array order, so parameter order affects the result.
        int hash = LangUtils.hashCode(LangUtils.hashCode(17, this.name), this.value);
        for (NameValuePair parameter : this.parameters) {
            hash = LangUtils.hashCode(hash, parameter);
        }
        return hash;
    }

    public String toString() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 16574, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 16574, new Class[0], String.class);
        }
        // The buffer starts with a capacity of 64.
        TextBuffer buffer = new TextBuffer(64);
        buffer.append(this.name);
        // "=" is written only when there is a value. For example, name "a" with value "b" gives
        // "a=b", and name "a" with a null value and no parameters gives just "a".
        if (this.value != null) {
            buffer.append("=");
            buffer.append(this.value);
        }
        for (NameValuePair parameter : this.parameters) {
            // Each parameter is appended in its own string form after "; ", e.g. "a=b; " followed
            // by the first parameter.
            buffer.append("; ");
            buffer.append(parameter);
        }
        return buffer.toString();
    }

    public Object clone() throws CloneNotSupportedException {
        // Unless redirected, this is Object.clone, which is shallow, so the copy shares the
        // parameters array with the original.
        return PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 16575, new Class[0], Object.class) ? PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 16575, new Class[0], Object.class) : super.clone();
    }
}
