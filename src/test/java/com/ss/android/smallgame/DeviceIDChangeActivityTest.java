package com.ss.android.smallgame;

import android.content.Context;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The device id typed on the debug screen becomes the one AppLog loads at the next start. */
@RunWith(RobolectricTestRunner.class)
public class DeviceIDChangeActivityTest {
    @Test
    public void changesDeviceId() {
        DeviceIDChangeActivity activity = Robolectric.setupActivity(DeviceIDChangeActivity.class);
        ((EditText) activity.findViewById(R.id.device_id_input)).setText(" 1234567890 ");
        activity.findViewById(R.id.change_device_id_button).performClick();
        assertEquals("1234567890", activity.getSharedPreferences("applog_stats", Context.MODE_PRIVATE).getString("device_id", null));
        assertTrue(activity.isFinishing());
    }
}
