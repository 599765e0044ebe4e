package com.ss.android.common.app.permission;

/** The same permission answer as {@link PermissionsResultAction}, under the name these callers use. */
public abstract class PermissionResultAction extends PermissionsResultAction {
}
