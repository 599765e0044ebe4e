package com.ss.android.newmedia.im;

/**
 * The IM module's depend interface, loaded by name through DependRegistry
 * (com.ss.android.im.IMDependImpl).
 */
public interface IIMDepend {
}
