package com.ss.android.smallgame;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.ss.android.common.util.ToastUtils;

/**
 * Saves the device id typed on the debug screen where AppLog keeps the device id ("applog_stats"
 * / "device_id", read at the next start) and closes the screen; an empty input only shows the
 * empty-input tip.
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
            ToastUtils.showToastRes(activity, R.string.sg_inputEmptyTip);
            return;
        }
        activity.getSharedPreferences("applog_stats", Context.MODE_PRIVATE).edit().putString("device_id", deviceId).apply();
        ToastUtils.showToastRes(activity, R.string.sg_setSuccessTip);
        activity.finish();
    }
}
