package com.tt.miniapphost.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * Android runtime permissions for the mini-app screens: asks for the missing ones and answers the
 * waiting actions once the screen passes the result on (notifyPermissionsChange).
 */
public class PermissionsManager {
    private static final int REQUEST_CODE = 0x0a;
    private static final PermissionsManager sInstance = new PermissionsManager();

    private final List<Pending> mPending = new ArrayList<>();

    public static PermissionsManager getInstance() {
        return sInstance;
    }

    public boolean hasPermission(Context context, String permission) {
        return context != null && PermissionActivityCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public void requestPermissionsIfNecessaryForResult(Activity activity, String[] permissions, PermissionsResultAction action) {
        if (activity == null || permissions == null) {
            if (action != null && permissions != null && permissions.length > 0) {
                action.onDenied(permissions[0]);
            }
            return;
        }
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (!hasPermission(activity, permission)) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            if (action != null) {
                action.onGranted();
            }
            return;
        }
        synchronized (mPending) {
            mPending.add(new Pending(new ArrayList<>(missing), action));
        }
        PermissionActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
    }

    public void requestPermissions(Activity activity, String[] permissions, PermissionsResultAction action) {
        requestPermissionsIfNecessaryForResult(activity, permissions, action);
    }

    /** Passes a permission result to the actions waiting for those permissions. */
    public void notifyPermissionsChange(Activity activity, String[] permissions, int[] grantResults) {
        if (permissions == null || grantResults == null) {
            return;
        }
        List<String> names = Arrays.asList(permissions);
        List<Pending> done = new ArrayList<>();
        synchronized (mPending) {
            Iterator<Pending> iterator = mPending.iterator();
            while (iterator.hasNext()) {
                Pending pending = iterator.next();
                for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
                    if (!pending.permissions.contains(permissions[i])) {
                        continue;
                    }
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        pending.denied = permissions[i];
                    }
                    pending.permissions.remove(permissions[i]);
                }
                if (names.isEmpty() && pending.denied == null && !pending.permissions.isEmpty()) {
                    pending.denied = pending.permissions.get(0);
                }
                if (pending.denied != null || pending.permissions.isEmpty() || names.isEmpty()) {
                    iterator.remove();
                    done.add(pending);
                }
            }
        }
        for (Pending pending : done) {
            if (pending.action == null) {
                continue;
            }
            if (pending.denied != null) {
                pending.action.onDenied(pending.denied);
            } else {
                pending.action.onGranted();
            }
        }
    }

    private static class Pending {
        final List<String> permissions;
        final PermissionsResultAction action;
        String denied;

        Pending(List<String> permissions, PermissionsResultAction action) {
            this.permissions = permissions;
            this.action = action;
        }
    }
}
