/*
 * Implements IGsonDepend by forwarding each call to the matching method of one shared Gson
 * instance, unless PatchProxy routes it to a replacement; parsing covers Class and Type targets,
 * and writing covers the runtime class or an explicit Type.
 */
package com.ss.android.article.base.app;

import com.bytedance.article.depend.IGsonDepend;
import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.Type;

public class GsonJsonConverter implements IGsonDepend {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Gson instances are thread-safe, so one static instance serves every call and every converter
     * object.
     */
    private static final Gson gson = new Gson();

    @Override
    public <T> T fromJson(String json, Class<T> classOfT) {
        // A Class token cannot carry type arguments, so targets such as a list of a given element
        // type need the Type overload below.
        return PatchProxy.isSupport(new Object[]{json, classOfT}, this, changeQuickRedirect, false, 8914,
                new Class[]{String.class, Class.class}, Object.class) ? (T) PatchProxy.accessDispatch(new Object[]{json,
                classOfT}, this, changeQuickRedirect, false, 8914, new Class[]{String.class, Class.class},
                Object.class) : gson.fromJson(json, classOfT);
    }

    @Override
    public <T> T fromJson(String json, Type type) {
        // The cast to T is unchecked, so a type that does not match shows up as a
        // ClassCastException where the result is used, not here.
        return PatchProxy.isSupport(new Object[]{json, type}, this, changeQuickRedirect, false, 8915,
                new Class[]{String.class, Type.class}, Object.class) ? (T) PatchProxy.accessDispatch(new Object[]{json, type},
                this, changeQuickRedirect, false, 8915, new Class[]{String.class, Type.class},
                Object.class) : gson.fromJson(json, type);
    }

    @Override
    public String toJson(Object src) {
        // Serialises using src's runtime class; a null src gives the string "null".
        return PatchProxy.isSupport(new Object[]{src}, this, changeQuickRedirect, false, 8916, new Class[]{Object.class},
                String.class) ? (String) PatchProxy.accessDispatch(new Object[]{src}, this, changeQuickRedirect, false, 8916,
                new Class[]{Object.class}, String.class) : gson.toJson(src);
    }

    /**
     * The explicit Type keeps generic type arguments that src.getClass() would lose.
     */
    @Override
    public <T> String toJson(Object src, Type type) {
        return PatchProxy.isSupport(new Object[]{src, type}, this, changeQuickRedirect, false, 8917, new Class[]{Object.class,
                Type.class}, String.class) ? (String) PatchProxy.accessDispatch(new Object[]{src, type}, this,
                changeQuickRedirect, false, 8917, new Class[]{Object.class, Type.class},
                String.class) : gson.toJson(src, type);
    }
}
