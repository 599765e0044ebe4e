/*
 * Null-or-empty checks for strings, arrays, collections and maps, each treating null the same as
 * zero length. Every isEmpty overload calls isNull first, and the short-circuit keeps the length
 * or isEmpty call off a null reference. The CharSequence isNotEmpty is just the negation of
 * isEmpty. Each method except isNull first lets PatchProxy handle the call when it reports
 * support.
 */
package com.ss.android.im.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Collection;
import java.util.Map;

/**
 * <br>
 * 检查校验相关工具类
 */
public class CheckUtil {

    /**
     * Read by PatchProxy on each method entry; when it routes a call, the method returns the
     * dispatched value and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 判断 {@link CharSequence } 是否为空或者为 null
     */
    public static boolean isEmpty(CharSequence seq) {
        if (PatchProxy.isSupport(new Object[] { seq }, null, changeQuickRedirect, true, 17495,
                new Class[] { CharSequence.class }, boolean.class))
            return (Boolean) PatchProxy.accessDispatch(new Object[] { seq }, null, changeQuickRedirect, true, 17495,
                    new Class[] { CharSequence.class }, boolean.class);
        // For example, null and "" both give true, while " " gives false because whitespace counts
        // as content.
        return isNull(seq) || seq.length() == 0;
    }

    /**
     * 判断 {@link CharSequence } 是否不为空
     */
    public static boolean isNotEmpty(CharSequence seq) {
        if (PatchProxy.isSupport(new Object[] { seq }, null, changeQuickRedirect, true, 17496,
                new Class[] { CharSequence.class }, boolean.class))
            return (Boolean) PatchProxy.accessDispatch(new Object[] { seq }, null, changeQuickRedirect, true, 17496,
                    new Class[] { CharSequence.class }, boolean.class);
        return !isEmpty(seq);
    }

    /**
     * 判断数组是否为空或者为 null
     */
    public static boolean isEmpty(Object[] arrays) {
        if (PatchProxy.isSupport(new Object[] { arrays }, null, changeQuickRedirect, true, 17497,
                new Class[] { Object[].class }, boolean.class))
            return (Boolean) PatchProxy.accessDispatch(new Object[] { arrays }, null, changeQuickRedirect, true, 17497,
                    new Class[] { Object[].class }, boolean.class);
        return isNull(arrays) || arrays.length == 0;
    }

    /**
     * 判断某个 {@link Collection} 是否为空或者为 null
     */
    public static boolean isEmpty(Collection<?> coll) {
        if (PatchProxy.isSupport(new Object[] { coll }, null, changeQuickRedirect, true, 17498,
                new Class[] { Collection.class }, boolean.class))
            return (Boolean) PatchProxy.accessDispatch(new Object[] { coll }, null, changeQuickRedirect, true, 17498,
                    new Class[] { Collection.class }, boolean.class);
        return isNull(coll) || coll.isEmpty();
    }

    /**
     * 判断某个 {@link Map} 是否为空或者为 null
     */
    public static boolean isEmpty(Map<?, ?> map) {
        if (PatchProxy.isSupport(new Object[] { map }, null, changeQuickRedirect, true, 17499, new Class[] { Map.class },
                boolean.class))
            return (Boolean) PatchProxy.accessDispatch(new Object[] { map }, null, changeQuickRedirect, true, 17499,
                    new Class[] { Map.class }, boolean.class);
        return isNull(map) || map.isEmpty();
    }

    /**
     * 判断某个Object 是否为 null
     */
    public static boolean isNull(Object o) {
        // Has no PatchProxy hook, so this comparison always runs.
        return null == o;
    }
}
