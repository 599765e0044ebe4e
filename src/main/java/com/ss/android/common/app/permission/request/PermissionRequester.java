package com.ss.android.common.app.permission.request;

/** A screen that asks for permissions and says whether it shows its own explanation dialog. */
public interface PermissionRequester {
    boolean showSelfPermissionDialog();
}
