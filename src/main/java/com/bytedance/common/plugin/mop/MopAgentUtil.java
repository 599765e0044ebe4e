/*
 * Finds the MopAgent annotation for a method, first checking the static sRunAsLocalMap by class
 * and method name and otherwise searching the class by reflection with the given name, parameter
 * types and arguments. Reflective results are not stored back in the map, so a miss repeats the
 * search each time.
 */
package com.bytedance.common.plugin.mop;

import com.bytedance.common.plugin.framework.util.TwoKeyMap;
import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.Method;

public class MopAgentUtil {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static TwoKeyMap<Class<?>, String, MopAgent> sRunAsLocalMap = new TwoKeyMap<>();

    public static MopAgent getMopAgentAnnotation(Class<?> clazz, String methodName, Class<?>[] parameterTypes, Object... args) {
        // A patch registered for index 1815 answers in place of the lookup below.
        if (PatchProxy.isSupport(new Object[]{clazz, methodName, parameterTypes, args}, null, changeQuickRedirect, true, 1815, new Class[]{Class.class, String.class, Class[].class, Object[].class}, MopAgent.class)) {
            return (MopAgent) PatchProxy.accessDispatch(new Object[]{clazz, methodName, parameterTypes, args}, null, changeQuickRedirect, true, 1815, new Class[]{Class.class, String.class, Class[].class, Object[].class}, MopAgent.class);
        }
        if (sRunAsLocalMap.containsKey(clazz, methodName)) {
            return sRunAsLocalMap.get(clazz, methodName);
        }
        try {
            Method method = com.bytedance.common.utility.reflect.Reflector.on(clazz).findMethod(methodName, parameterTypes, args);
            if (method != null) {
                // A found method without the annotation also yields null.
                return method.getAnnotation(MopAgent.class);
            }
        } catch (Exception e) {
            // Any failure is logged without its stack trace, and the method then returns null.
            Logger.warn("Plugin", "find method = " + methodName + " from class = " + clazz.getName() + " error");
        }
        return null;
    }
}
