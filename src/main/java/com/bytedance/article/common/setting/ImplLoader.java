/*
 * Finds an implementation by naming convention: it loads the class named by clazz's canonical name
 * plus "$$Impl" and creates it through its no-argument constructor.
 */
package com.bytedance.article.common.setting;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ImplLoader {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * 获取对应的实现类
     */
    @SuppressWarnings("unchecked")
    public static <T> T createImpl(Class<T> clazz) {
        if (PatchProxy.isSupport(new Object[]{clazz}, null, patchRedirect, true, 479, new Class[]{Class.class}, Object.class)) {
            return (T) PatchProxy.accessDispatch(new Object[]{clazz}, null, patchRedirect, true, 479, new Class[]{Class.class}, Object.class);
        }
        Object object = null;
        try {
            // For com.a.Foo this loads "com.a.Foo$$Impl"; if that class is absent, the exception
            // is printed and null is returned, just as for the other two caught exceptions.
            Class cls = Class.forName(clazz.getCanonicalName() + "$$Impl");
            if (cls != null) {
                object = cls.newInstance();
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return (T) object;
    }
}
