/*
 * Shows a short tip window with an optional icon and text that the user cannot touch, then hides
 * it after a delay. The constructor inflates the layout and sets up a Dialog window that lets
 * touches and focus pass through. Each public show variant fixes the icon, text, duration and
 * gravity, then passes them to displayInternal. displayInternal fills the views, cancels any
 * pending hide, dismisses a visible tip, shows the dialog and posts hideRunnable on handler. After
 * cancel sets dismissed, every later show or hide call on the instance does nothing. Every method
 * except the constructor first checks PatchProxy.
 */
package com.ss.android.newmedia.settings;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.common.utility.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.R;

@Deprecated
public class TipDialog {
    public static ChangeQuickRedirect quickRedirect;
    Dialog dialog;
    View contentView;
    ImageView iconView;
    TextView messageView;
    /**
     * Set only by cancel and never cleared, so a cancelled instance stays silent; showing another
     * tip needs a new TipDialog.
     */
    boolean dismissed = false;

    /**
     * Made with the no-argument constructor, so it binds to the looper of the thread that builds
     * this object, and the delayed hide runs on that thread.
     */
    final Handler handler = new Handler();

    /**
     * Kept as one instance so that removeCallbacks can cancel the pending hide before a new show
     * or on cancel.
     */
    final Runnable hideRunnable = new DismissTask(this);

    public TipDialog(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        dialog = new Dialog(context, R.style.tip_dialog);
        // Failures while inflating the layout or setting up the window are swallowed, so
        // construction itself does not throw.
        try {
            contentView = inflater.inflate(R.layout.tip_dialog, null);
            iconView = contentView.findViewById(R.id.tip_icon);
            messageView = contentView.findViewById(R.id.tip_text);
            dialog.setContentView(contentView);
            // Together the three flags let touches and key focus go to the window behind, so the
            // tip never blocks the screen under it.
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setGravity(Gravity.CENTER);
        } catch (Throwable e) {
        }
    }

    public void show(String message) {
        if (PatchProxy.isSupport(new Object[]{message}, this, quickRedirect, false, 19041, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{message}, this, quickRedirect, false, 19041, new Class[]{String.class}, Void.TYPE);
            return;
        }
        // Text only, for 2000 ms, centred.
        displayInternal(null, 0, 0, message, 2000, Gravity.CENTER);
    }

    public void showCustom(String message, int duration, int gravity) {
        if (PatchProxy.isSupport(new Object[]{message, new Integer(duration), new Integer(gravity)}, this, quickRedirect, false, 19043, new Class[]{String.class, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{message, new Integer(duration), new Integer(gravity)}, this, quickRedirect, false, 19043, new Class[]{String.class, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        displayInternal(null, 0, 0, message, duration, gravity);
    }

    public void showWithIcon(int iconRes, String message) {
        if (PatchProxy.isSupport(new Object[]{new Integer(iconRes), message}, this, quickRedirect, false, 19046, new Class[]{Integer.TYPE, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(iconRes), message}, this, quickRedirect, false, 19046, new Class[]{Integer.TYPE, String.class}, Void.TYPE);
            return;
        }
        // Same as showWithIconShort except it stays 3500 ms instead of 2000 ms.
        displayInternal(null, iconRes, 0, message, 3500, Gravity.CENTER);
    }

    public void showWithIconShort(int iconRes, String message) {
        if (PatchProxy.isSupport(new Object[]{new Integer(iconRes), message}, this, quickRedirect, false, 19047, new Class[]{Integer.TYPE, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(iconRes), message}, this, quickRedirect, false, 19047, new Class[]{Integer.TYPE, String.class}, Void.TYPE);
            return;
        }
        displayInternal(null, iconRes, 0, message, 2000, Gravity.CENTER);
    }

    public void showWithIconCustom(int iconRes, String message, int duration, int gravity) {
        if (PatchProxy.isSupport(new Object[]{new Integer(iconRes), message, new Integer(duration), new Integer(gravity)}, this, quickRedirect, false, 19049, new Class[]{Integer.TYPE, String.class, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(iconRes), message, new Integer(duration), new Integer(gravity)}, this, quickRedirect, false, 19049, new Class[]{Integer.TYPE, String.class, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        displayInternal(null, iconRes, 0, message, duration, gravity);
    }

    public void showView(View contentView, int drawable, int strId) {
        if (PatchProxy.isSupport(new Object[]{contentView, new Integer(drawable), new Integer(strId)}, this, quickRedirect, false, 19050, new Class[]{View.class, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{contentView, new Integer(drawable), new Integer(strId)}, this, quickRedirect, false, 19050, new Class[]{View.class, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        // The text comes from strId, with no message string, and shows centred for 1500 ms.
        displayInternal(contentView, drawable, strId, null, 1500, Gravity.CENTER);
    }

    /**
     * duration is in milliseconds, and zero or negative shows nothing. A positive strId takes
     * priority over message. With no positive drawable or strId and an empty message, no dialog
     * is shown.
     */
    private void displayInternal(View rootView, int drawable, int strId, String message, int duration, int gravity) {
        if (PatchProxy.isSupport(new Object[]{rootView, new Integer(drawable), new Integer(strId), message, new Integer(duration), new Integer(gravity)}, this, quickRedirect, false, 19052, new Class[]{View.class, Integer.TYPE, Integer.TYPE, String.class, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{rootView, new Integer(drawable), new Integer(strId), message, new Integer(duration), new Integer(gravity)}, this, quickRedirect, false, 19052, new Class[]{View.class, Integer.TYPE, Integer.TYPE, String.class, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        // Example: show("") hides the icon, finds no text and returns without showing anything.
        // show("Saved") sets the text, clears the pending hide, hides any current tip, shows the
        // dialog and posts a hide after 2000 ms.
        if (!dismissed && duration > 0) {
            boolean hasContent = false;
            if (drawable > 0) {
                iconView.setImageResource(drawable);
                iconView.setVisibility(View.VISIBLE);
                hasContent = true;
            } else {
                // The icon is hidden when no drawable is given, so an icon from an earlier call
                // does not linger.
                iconView.setVisibility(View.GONE);
            }
            // When neither strId nor message supplies text, messageView keeps whatever text an
            // earlier call set. An icon-only tip can therefore show old text.
            if (strId > 0) {
                messageView.setText(strId);
                hasContent = true;
            } else if (!StringUtils.isEmpty(message)) {
                messageView.setText(message);
                hasContent = true;
            }
            if (hasContent) {
                // Removing the pending hide first stops an older timer from closing this new tip
                // early. hideDialog then dismisses the previous tip before the dialog is shown
                // again.
                handler.removeCallbacks(hideRunnable);
                hideDialog();
                try {
                    // Gravity is set on every show because the variants pass different values and
                    // the window keeps the last one set.
                    dialog.getWindow().setGravity(gravity);
                    dialog.show();
                    // If show throws, the exception is swallowed before this post, so no hide is
                    // scheduled for that attempt.
                    handler.postDelayed(hideRunnable, duration);
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * The order matters: the timer is removed and the dialog hidden before dismissed is set,
     * because hideDialog does nothing once dismissed is true. A second cancel is a no-op.
     */
    public void cancel() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 19053, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 19053, new Class[0], Void.TYPE);
        } else if (!dismissed) {
            handler.removeCallbacks(hideRunnable);
            hideDialog();
            dismissed = true;
        }
    }

    /**
     * Does nothing after cancel. Otherwise it dismisses only a dialog that is showing, and
     * swallows any exception from dismiss.
     */
    public void hideDialog() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 19054, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 19054, new Class[0], Void.TYPE);
        } else if (!dismissed) {
            try {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (Exception e) {
            }
        }
    }
}
