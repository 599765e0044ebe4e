package com.tt.miniapphost.permission;

import android.Manifest;
import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/**
 * A mini-app asks for a permission the app lacks; the user cancels the system dialog, so the
 * screen passes on an empty result: the waiting action hears it denied, not granted.
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionsManagerTest {

    @Test
    public void cancelledDialogIsDenied() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final StringBuilder answer = new StringBuilder();
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(activity,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new PermissionsResultAction() {
                    @Override
                    public void onGranted() {
                        answer.append("granted");
                    }

                    @Override
                    public void onDenied(String permission) {
                        answer.append("denied ").append(permission);
                    }
                });
        PermissionsManager.getInstance().notifyPermissionsChange(activity, new String[0], new int[0]);
        assertEquals("denied " + Manifest.permission.ACCESS_FINE_LOCATION, answer.toString());
    }
}
