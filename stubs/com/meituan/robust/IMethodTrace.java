package com.meituan.robust;

/** Stand-in for the Robust hot-patch SDK: receives a call per guarded method while tracing is on. */
public interface IMethodTrace {
    void methodTrace(boolean start, Object methodHandle, int methodId, Class[] paramClasses, Object[] paramObjects);
}
