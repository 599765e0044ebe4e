package com.meituan.robust;

/**
 * Stand-in for the Robust hot-patch SDK (served by no registry). Every guarded method asks
 * isSupport first; no patch is installed, so it answers false and each method runs its own body.
 * A trace callback, when set, is told of each guarded call, except the calls made while it runs.
 */
public class PatchProxy {
    private static volatile IMethodTrace methodTrace;
    private static final ThreadLocal<Boolean> tracing = new ThreadLocal<>();

    public static void setMethodTraceCallback(IMethodTrace trace) {
        methodTrace = trace;
    }

    public static boolean isSupport(Object[] args, Object current, ChangeQuickRedirect redirect,
            boolean isStatic, int methodNumber, Class[] paramTypes, Class returnType) {
        IMethodTrace trace = methodTrace;
        if (trace != null && tracing.get() == null) {
            tracing.set(Boolean.TRUE);
            try {
                trace.methodTrace(true, current, methodNumber, paramTypes, args);
            } finally {
                tracing.remove();
            }
        }
        return false;
    }

    public static Object accessDispatch(Object[] args, Object current, ChangeQuickRedirect redirect,
            boolean isStatic, int methodNumber, Class[] paramTypes, Class returnType) {
        throw new IllegalStateException("no patch is installed");
    }
}
