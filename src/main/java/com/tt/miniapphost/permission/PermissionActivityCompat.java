/*
 * Static helpers for runtime permissions across API levels. On API 23 and up, requests and
 * rationale checks go to ActivityCompatApi23. Below that, permissions are fixed at install time.
 * requestPermissions then looks up each one with PackageManager and sends the results to the
 * activity, but only if the activity implements OnRequestPermissionsResultCallback.
 * checkSelfPermission asks the context about the current process's pid and uid on every level and
 * maps a failed check to a level-dependent result.
 */
package com.tt.miniapphost.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

public class PermissionActivityCompat  {

    /**
     * Implemented by an activity to receive results on pre-23 devices; the arrays follow the
     * request order.
     */
    public interface OnRequestPermissionsResultCallback {

        void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                               @NonNull int[] grantResults);


    }


    public static void requestPermissions(@NonNull final Activity activity,
                                          @NonNull final String[] permissions, final int requestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ActivityCompatApi23.requestPermissions(activity, permissions, requestCode);
        } else if (activity instanceof OnRequestPermissionsResultCallback) {
            // Before API 23 permissions are granted at install time; report their state asynchronously
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    final int[] grantResults = new int[permissions.length];
                    PackageManager packageManager = activity.getPackageManager();

                    String packageName = activity.getPackageName();
                    final int permissionCount = permissions.length;
                    for (int i = 0; i < permissionCount; i++) {
                        // Each entry becomes PERMISSION_GRANTED (0) or PERMISSION_DENIED (-1), at
                        // the same index as its permission.
                        grantResults[i] = packageManager.checkPermission(
                                permissions[i], packageName);
                    }
                    ((OnRequestPermissionsResultCallback) activity).onRequestPermissionsResult(
                            requestCode, permissions, grantResults);
                }
            });
        }
    }

    public static int checkSelfPermission(@NonNull Context context, @NonNull String permission) {
        // Rejects null explicitly, since the annotation is not enforced at runtime.
        if (permission == null) {
            throw new IllegalArgumentException("permission is null");
        }
        int ret;
        try {
            ret = context.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid());
        } catch (Throwable e) {
            e.printStackTrace();
            // On failure, API 23 and up reports denied. Older levels return 0, which equals
            // PERMISSION_GRANTED.
            ret = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M?PackageManager.PERMISSION_DENIED:0;
        }
        return ret;
    }

    public static boolean shouldShowRequestPermissionRationale(@NonNull Activity activity,
                                                               @NonNull String permission) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return ActivityCompatApi23.shouldShowRequestPermissionRationale(activity, permission);
        }
        // Below API 23 there is never a rationale to show, because no runtime dialog exists.
        return false;
    }

}
