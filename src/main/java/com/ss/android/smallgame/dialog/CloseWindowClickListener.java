/*
 * Handles the share dialog's cancel button. It puts the dialog window back to bottom gravity with
 * its share background, then starts the dialog's animated dismiss.
 */
package com.ss.android.smallgame.dialog;

import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.smallgame.R;

public class CloseWindowClickListener implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    final ShareBaseDialog dialog;

    CloseWindowClickListener(ShareBaseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 20381, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 20381, new Class[]{View.class}, Void.TYPE);
            return;
        }
        // These attribute writes repeat the ones ShareBaseDialog.onCreate makes. A null window
        // skips only these writes; dismiss still runs.
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams layParam = window.getAttributes();
            layParam.gravity = Gravity.BOTTOM;
            // Only the dim-behind bit is cleared; the AND with its complement keeps every other
            // flag.
            layParam.flags &= (~WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            layParam.dimAmount = 0.5f;
            window.setAttributes(layParam);
            window.setBackgroundDrawableResource(R.drawable.sg_share_window_background);
        }
        // ShareBaseDialog overrides dismiss to slide the content down first, so the window closes
        // only after that animation ends.
        dialog.dismiss();
    }
}
