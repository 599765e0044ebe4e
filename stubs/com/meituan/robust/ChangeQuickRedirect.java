package com.meituan.robust;

/**
 * Stand-in for the Robust hot-patch SDK (served by no registry): the type of the static field a
 * downloaded patch would fill in each guarded class. No patch is ever installed here.
 */
public interface ChangeQuickRedirect {
}
