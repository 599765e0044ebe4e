package com.ss.android.common.app.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Runtime permissions: requestPermissions answers at once when everything is granted, else asks
 * the system (request code 1, bucket 0) and answers from notifyPermissionsChange, which the
 * activities call from onRequestPermissionsResult.
 */
public class PermissionsManager {
    private static final PermissionsManager INSTANCE = new PermissionsManager();
    public static final int REQUEST_CODE = 1;

    private final List<Pending> pending = new ArrayList<>();

    private static final class Pending {
        final Set<String> waiting;
        final PermissionsResultAction action;

        Pending(Set<String> waiting, PermissionsResultAction action) {
            this.waiting = waiting;
            this.action = action;
        }
    }

    public static PermissionsManager getInstance() {
        return INSTANCE;
    }

    public boolean hasPermission(Context context, String permission) {
        return context != null && permission != null
                && ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public boolean hasAllPermissions(Context context, String[] permissions) {
        if (permissions == null) return true;
        for (String p : permissions) {
            if (!hasPermission(context, p)) return false;
        }
        return true;
    }

    public void requestPermissions(Activity activity, String[] permissions, PermissionsResultAction action) {
        requestPermissionsIfNecessaryForResult(activity, permissions, action);
    }

    public synchronized void requestPermissionsIfNecessaryForResult(Activity activity, String[] permissions, PermissionsResultAction action) {
        if (activity == null) return;
        Set<String> missing = new HashSet<>();
        if (permissions != null) {
            for (String p : permissions) {
                if (!hasPermission(activity, p)) missing.add(p);
            }
        }
        if (missing.isEmpty()) {
            if (action != null) action.onGranted();
            return;
        }
        PermissionsHelper.PermissionHook hook = PermissionsHelper.getPermissionHook();
        if (hook != null) hook.onRequest(activity, missing.toArray(new String[0]));
        pending.add(new Pending(missing, action));
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
    }

    /** Hands the system's answer to the waiting actions. */
    public synchronized void notifyPermissionsChange(Activity activity, String[] permissions, int[] grantResults, boolean showSelfDialog) {
        if (permissions == null || grantResults == null) return;
        PermissionsHelper.PermissionHook hook = PermissionsHelper.getPermissionHook();
        List<String> perms = Arrays.asList(permissions);
        for (Iterator<Pending> it = pending.iterator(); it.hasNext(); ) {
            Pending p = it.next();
            boolean done = false;
            for (int i = 0; i < perms.size() && i < grantResults.length; i++) {
                String perm = perms.get(i);
                if (!p.waiting.contains(perm)) continue;
                boolean granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
                if (hook != null) hook.onResult(activity, perm, granted);
                if (granted) {
                    p.waiting.remove(perm);
                } else {
                    if (p.action != null) p.action.onDenied(perm);
                    done = true;
                    break;
                }
            }
            if (!done && p.waiting.isEmpty()) {
                if (p.action != null) p.action.onGranted();
                done = true;
            }
            if (done) it.remove();
        }
    }
}
