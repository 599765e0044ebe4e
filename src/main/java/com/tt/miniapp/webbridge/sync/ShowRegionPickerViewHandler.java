/*
 * Shows a region picker dialog in response to a web bridge call. act parses the JSON arguments,
 * then posts a task to the main thread. That task creates one AddressPickDialog per handler on
 * first use, sets this handler as its confirm listener, and shows the dialog if the render's
 * activity is alive. act returns an empty string right away. makeMsg builds a cancel or ok reply,
 * and onConfirmed logs what it receives.
 */
package com.tt.miniapp.webbridge.sync;

import android.app.Activity;

import com.tt.miniapp.WebViewManager;
import com.tt.miniapp.address.AddressPickDialog;
import com.tt.miniapp.util.StringUtil;
import com.tt.miniapp.webbridge.WebEventHandler;
import com.tt.miniapphost.AppBrandLogger;
import com.tt.miniapphost.AppbrandContext;

import org.json.JSONObject;

public class ShowRegionPickerViewHandler extends WebEventHandler
        implements AddressPickDialog.OnConfirmedListener {
    private static final String TAG = "tma_ShowRegionPickerViewHandler";
    /**
     * Created on first use in the posted task and reused by later act calls on this handler, so
     * the listener is set only once.
     */
    AddressPickDialog mPickerDialog;

    public ShowRegionPickerViewHandler(WebViewManager.IRender render, String jsonParams, int callBackId) {
        super(render, jsonParams, callBackId);

    }

    @Override
    public String act() {
        try {
            // Throws on malformed arguments, skipping the picker
            new JSONObject(mArgs);

            // Building and showing happen on the main looper, so act returns before the dialog
            // appears.
            AppbrandContext.mainHandler.post(
                new Runnable() {
                    @Override
                    public void run() {
                        if (mRender != null) {
                            Activity activity = mRender.getCurrentActivity();

                            // Showing is skipped when the render has no activity or that activity
                            // is finishing.
                            if (activity != null && !activity.isFinishing()) {
                                if (mPickerDialog == null) {
                                    mPickerDialog =
                                            new AddressPickDialog(
                                                    AppbrandContext.getInst().getCurrentActivity());
                                    mPickerDialog.setOnConfirmedListener(ShowRegionPickerViewHandler.this);
                                }
                                mPickerDialog.show();
                            }
                        }
                    }
                });

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The result is empty even when argument parsing failed.
        return "";
    }

    /**
     * For example, makeMsg(false, 2) gives an ok errMsg plus index 2, and a cancel reply has no
     * index. It returns StringUtil.empty() if building the reply fails.
     */
    String makeMsg(boolean isCancel, int confirmIndex) {
        String msg;
        try {
            final JSONObject jo = new JSONObject();

            if (isCancel) {
                jo.put("errMsg", buildErrorMsg("showPickerView", "cancel"));
            } else {
                jo.put("errMsg", buildErrorMsg("showPickerView", "ok"));
                jo.put("index", confirmIndex);
            }

            msg = jo.toString();
        } catch (Exception e) {
            e.printStackTrace();

            msg = StringUtil.empty();
        }

        return msg;
    }

    @Override
    public void onConfirmed(String jsonStr) {
        // Logs only and sends no reply.
        AppBrandLogger.d(TAG, "onConfirmed " + jsonStr);
    }
}
