package com.ss.android.smallgame;

import android.text.TextUtils;
import android.view.View;

import com.ss.android.common.util.ToastUtils;
import com.ss.android.prefs.SettingsStore;

/**
 * Saves the device id typed on the debug screen under "debug_device_id" and closes the screen; an
 * empty input only shows the empty-input tip.
 */
public class DeviceIdChangeClickListener implements View.OnClickListener {
    private final DeviceIDChangeActivity activity;

    DeviceIdChangeClickListener(DeviceIDChangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String deviceId = activity.deviceIdInput.getText().toString().trim();
        if (TextUtils.isEmpty(deviceId)) {
            ToastUtils.showToastRes(activity, AppResources.StringRes2.inputEmptyTip);
            return;
        }
        SettingsStore.getInstance().putString("debug_device_id", deviceId);
        ToastUtils.showToastRes(activity, AppResources.StringRes2.setSuccessTip);
        activity.finish();
    }
}
