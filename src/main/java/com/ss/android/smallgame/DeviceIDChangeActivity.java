/*
 * Shows a screen with a device ID text field and a change button, wiring the button's click
 * listener to this activity once the layout is set. A hot patch, when one is installed, can
 * replace the whole setup.
 */
package com.ss.android.smallgame;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.newmedia.activity.BaseActivity;

public class DeviceIDChangeActivity extends BaseActivity {
    /**
     * Shared by every instance and passed to PatchProxy, which uses it to decide whether onCreate
     * is redirected.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Not private, so code in the same package can read the entered text.
     */
    EditText deviceIdInput;
    private Button changeButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Hand the call to an installed hot patch, if there is one
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 19325, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 19325, new Class[]{Bundle.class}, Void.TYPE);
            // Returning here skips super.onCreate and all view setup, leaving them to the patch.
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_id_change);

        // Lookups must follow setContentView, or findViewById finds no views.
        this.deviceIdInput = findViewById(R.id.device_id_input);
        this.changeButton = findViewById(R.id.change_device_id_button);
        this.changeButton.setOnClickListener(new DeviceIdChangeClickListener(this));
    }
}
