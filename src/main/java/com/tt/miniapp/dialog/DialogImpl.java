package com.tt.miniapp.dialog;

import android.app.Activity;

import com.tt.miniapp.view.dialog.AlertDialogHelper;
import com.tt.miniapphost.AppbrandContext;
import com.tt.miniapphost.NativeModule;

import org.json.JSONObject;

/** showModal {"title","content","confirmText","cancelText"}: answers {"confirm":bool,"cancel":bool}. */
public class DialogImpl extends NativeModule {
    public DialogImpl(AppbrandContext appbrandContext) {
        super(appbrandContext);
    }

    @Override
    public String getName() {
        return "showModal";
    }

    @Override
    public <T> String invoke(String params, final NativeModuleCallback<T> callback) throws Exception {
        JSONObject object = new JSONObject(params);
        final String title = object.optString("title");
        final String content = object.optString("content");
        final String confirm = object.optString("confirmText", "确定");
        final String cancel = object.optBoolean("showCancel", true) ? object.optString("cancelText", "取消") : null;
        final Activity activity = getCurrentActivity();
        if (activity == null) {
            if (callback != null) {
                ((NativeModuleCallback) callback).onNativeModuleCall(new JSONObject().put("errMsg", "showModal:fail").toString());
            }
            return null;
        }
        AppbrandContext.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                AlertDialogHelper.showAttentionDialog(activity, new AlertDialogHelper.CallBackListener() {
                    @Override
                    public void mobEvent() {
                    }

                    @Override
                    public void confirm() {
                        answer(callback, true);
                    }

                    @Override
                    public void cancel() {
                        answer(callback, false);
                    }
                }, title, content, confirm, cancel);
            }
        });
        return null;
    }

    @SuppressWarnings("unchecked")
    static <T> void answer(NativeModuleCallback<T> callback, boolean confirmed) {
        if (callback == null) {
            return;
        }
        try {
            JSONObject object = new JSONObject();
            object.put("errMsg", "showModal:ok");
            object.put("confirm", confirmed);
            object.put("cancel", !confirmed);
            ((NativeModuleCallback) callback).onNativeModuleCall(object.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
