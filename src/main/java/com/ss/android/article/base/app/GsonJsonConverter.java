package com.ss.android.article.base.app;

import com.bytedance.article.depend.IGsonDepend;
import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.Type;

public class GsonJsonConverter implements IGsonDepend {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * One Gson is shared by all instances and threads. Gson instances are thread-safe, so no
     * locking is needed.
     */
    private static final Gson gson = new Gson();

    /**
     * Malformed JSON throws Gson's unchecked JsonSyntaxException to the caller, and a null string
     * returns null.
     */
    @Override
    public <T> T fromJson(String str, Class<T> cls) {
        return PatchProxy.isSupport(new Object[]{str, cls}, this, changeQuickRedirect, false, 8914,
                new Class[]{String.class, Class.class}, Object.class) ? (T) PatchProxy.accessDispatch(new Object[]{str,
                cls}, this, changeQuickRedirect, false, 8914, new Class[]{String.class, Class.class},
                Object.class) : gson.fromJson(str, cls);
    }

    /**
     * Use this overload for generic targets such as a List of some type, whose element type a
     * Class cannot carry.
     */
    @Override
    public <T> T fromJson(String str, Type type) {
        return PatchProxy.isSupport(new Object[]{str, type}, this, changeQuickRedirect, false, 8915,
                new Class[]{String.class, Type.class}, Object.class) ? (T) PatchProxy.accessDispatch(new Object[]{str, type},
                this, changeQuickRedirect, false, 8915, new Class[]{String.class, Type.class},
                Object.class) : gson.fromJson(str, type);
    }

    @Override
    public String toJson(Object obj) {
        return PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, 8916, new Class[]{Object.class},
                String.class) ? (String) PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, 8916,
                new Class[]{Object.class}, String.class) : gson.toJson(obj);
    }

    /**
     * The explicit Type keeps generic type arguments that obj.getClass() would lose.
     */
    @Override
    public <T> String toJson(Object obj, Type type) {
        return PatchProxy.isSupport(new Object[]{obj, type}, this, changeQuickRedirect, false, 8917, new Class[]{Object.class,
                Type.class}, String.class) ? (String) PatchProxy.accessDispatch(new Object[]{obj, type}, this,
                changeQuickRedirect, false, 8917, new Class[]{Object.class, Type.class},
                String.class) : gson.toJson(obj, type);
    }
}
