package com.tt.miniapp.dialog;

import android.app.Activity;

import com.tt.miniapp.view.dialog.AlertDialogHelper;
import com.tt.miniapphost.AppbrandContext;
import com.tt.miniapphost.NativeModule;

import org.json.JSONArray;
import org.json.JSONObject;

/** showActionSheet {"itemList":[...]}: answers {"errMsg","tapIndex"} or a cancel. */
public class ActionSheetImpl extends NativeModule {
    public ActionSheetImpl(AppbrandContext appbrandContext) {
        super(appbrandContext);
    }

    @Override
    public String getName() {
        return "showActionSheet";
    }

    @Override
    public <T> String invoke(String params, final NativeModuleCallback<T> callback) throws Exception {
        JSONArray list = new JSONObject(params).optJSONArray("itemList");
        final String[] items = new String[list == null ? 0 : list.length()];
        for (int i = 0; i < items.length; i++) {
            items[i] = list.optString(i);
        }
        final Activity activity = getCurrentActivity();
        if (activity == null) {
            answer(callback, "fail", -1);
            return null;
        }
        AppbrandContext.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                AlertDialogHelper.showActionSheet(activity, items, new AlertDialogHelper.ActionSheetClickListener() {
                    @Override
                    public void onActionSheetClick(int position) {
                        answer(callback, "ok", position);
                    }

                    @Override
                    public void onCancel() {
                        answer(callback, "fail cancel", -1);
                    }
                });
            }
        });
        return null;
    }

    @SuppressWarnings("unchecked")
    static <T> void answer(NativeModuleCallback<T> callback, String result, int index) {
        if (callback == null) {
            return;
        }
        try {
            JSONObject object = new JSONObject();
            object.put("errMsg", "showActionSheet:" + result);
            if (index >= 0) {
                object.put("tapIndex", index);
            }
            ((NativeModuleCallback) callback).onNativeModuleCall(object.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
