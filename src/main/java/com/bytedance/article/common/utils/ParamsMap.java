/*
 * A HashMap of string parameters that stores a null value passed to put as an empty string, so a
 * value read back after put is never null.
 */
package com.bytedance.article.common.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;

public class ParamsMap extends HashMap<String, String> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String put(String key, String value) {
        if (PatchProxy.isSupport(new Object[]{key, value}, this, changeQuickRedirect, false, 618,
                new Class[]{String.class, String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{key, value}, this, changeQuickRedirect, false, 618,
                    new Class[]{String.class, String.class}, String.class);
        }
        // put("a", null) stores "" under "a". The value returned is still the previous mapping,
        // which may be null.
        return super.put(key, value == null ? "" : value);
    }
}
