package com.meituan.robust;

/**
 * Stand-in for the Robust hot-patch SDK (served by no registry). Every guarded method asks
 * isSupport first; no patch is installed, so it answers false and each method runs its own body.
 * A trace callback, when set, is told of each guarded call.
 */
public class PatchProxy {
    private static volatile IMethodTrace methodTrace;

    public static void setMethodTraceCallback(IMethodTrace trace) {
        methodTrace = trace;
    }

    public static boolean isSupport(Object[] args, Object current, ChangeQuickRedirect redirect,
            boolean isStatic, int methodNumber, Class[] paramTypes, Class returnType) {
        IMethodTrace trace = methodTrace;
        if (trace != null) {
            trace.methodTrace(true, current, methodNumber, paramTypes, args);
        }
        return false;
    }

    public static Object accessDispatch(Object[] args, Object current, ChangeQuickRedirect redirect,
            boolean isStatic, int methodNumber, Class[] paramTypes, Class returnType) {
        throw new IllegalStateException("no patch is installed");
    }
}
