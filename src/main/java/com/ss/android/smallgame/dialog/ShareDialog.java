/*
 * Share sheet that, when a ShareListener is set, turns a click on one of the four platform buttons
 * inherited from ShareBaseDialog into a platform key, reports it and dismisses. With no listener,
 * clicks keep the base class behaviour. It adds no extras to the share JSON.
 */
package com.ss.android.smallgame.dialog;

import android.app.Activity;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <pre>
 *     desc   : 自定义分享Dialog
 * </pre>
 */

public class ShareDialog extends ShareBaseDialog {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ShareListener listener;

    public ShareDialog(Activity activity) {
        super(activity);
    }

    @Override
    public void appendExtras(JSONObject extras) throws JSONException {
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 20323, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 20323, new Class[]{View.class}, Void.TYPE);
        } else if (this.listener != null) {
            // A click on any view other than the four buttons keeps this initial value, and it is
            // still reported and dismissed.
            String platform = "";
            if (v == qqButton) {
                platform = "qq";
            } else if (v == qqZoneButton) {
                platform = "qzone";
            } else if (v == wxButton) {
                platform = "weixin";
            } else if (v == wxTimelineButton) {
                platform = "weixin_monents";
            }
            // The listener receives the key before dismiss() runs.
            this.listener.onPlatformSelected(platform);
            dismiss();
        } else {
            super.onClick(v);
        }
    }

    public void setListener(ShareListener listener) {
        this.listener = listener;
    }

    public interface ShareListener {
        void onPlatformSelected(String platform);
    }
}
