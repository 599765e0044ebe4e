package com.tt.miniapphost;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.tt.miniapphost.util.StorageCleaner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Pairs the host's answers (hostCallBack broadcasts) with the mini-app requests waiting for them,
 * by callback id; and carries host commands to the mini-app side (cleanAllData on logout).
 * No anonymous classes here: HostCallBackManager$1 is a class of its own in this package.
 */
public class HostCallBackManager {
    private static final HostCallBackManager sInstance = new HostCallBackManager();

    private final List<HostCallback> mCallbacks = new ArrayList<>();

    private HostCallBackManager() {
    }

    public static HostCallBackManager getInst() {
        return sInstance;
    }

    public void registerHostCallback(HostCallback callback) {
        if (callback == null) {
            return;
        }
        synchronized (mCallbacks) {
            mCallbacks.add(callback);
        }
    }

    public void unRegisterHostCallback(HostCallback callback) {
        synchronized (mCallbacks) {
            mCallbacks.remove(callback);
        }
    }

    /** Hands params to every callback waiting under callbackId. */
    public void handlerHostCallBack(int callbackId, String params) {
        List<HostCallback> matched = new ArrayList<>();
        synchronized (mCallbacks) {
            for (HostCallback callback : mCallbacks) {
                if (callback.getCallbackId() == callbackId) {
                    matched.add(callback);
                }
            }
        }
        for (HostCallback callback : matched) {
            callback.onHostCall(params);
        }
    }

    /**
     * A host command for the mini-app side. "cleanAllData" (the user logged out) wipes every mini
     * app's storage, permissions, sessions, cookies and launch records.
     */
    public void invoke(String event, String params) {
        AppBrandLogger.d("HostCallBackManager", "invoke " + event + " " + params);
        if ("cleanAllData".equals(event)) {
            Context context = AppbrandContext.getInst().getApplicationContext();
            if (context == null) {
                return;
            }
            StorageCleaner.cleanAllSession(context);
            StorageCleaner.cleanCookie(context);
            StorageCleaner.cleanLaunchConfig(context);
            File base = GlobalData.getAppbrandBaseFile(context);
            String[] appIds = base == null ? null : base.list();
            if (appIds != null) {
                for (String appId : appIds) {
                    if (appId.startsWith("__")) {
                        continue;
                    }
                    StorageCleaner.cleanStorageInfo(context, appId);
                    StorageCleaner.cleanPermissionConfig(context, appId);
                }
            }
        }
    }

    /**
     * Host side: answers the mini-app request waiting under callbackId in the process with the
     * given flag (miniapp0..4, as hostAction sends it): by broadcast to that process's receiver,
     * or directly when the mini app runs in this process (empty flag).
     */
    public static void sendToMiniapp(Context context, String processFlag, int callbackId, String params) {
        if (TextUtils.isEmpty(processFlag)) {
            getInst().handlerHostCallBack(callbackId, params);
            return;
        }
        Intent intent = new Intent(receiverAction(processFlag));
        intent.setPackage(context.getPackageName());
        intent.putExtra("event", "hostCallBack");
        intent.putExtra("callbackId", callbackId);
        intent.putExtra("params", params);
        context.sendBroadcast(intent);
    }

    /** com.receiver.appbrandN for the flag miniappN. */
    public static String receiverAction(String processFlag) {
        return "com.receiver.appbrand" + processFlag.substring(processFlag.length() - 1);
    }

    public interface HostCallback {
        int getCallbackId();

        void onHostCall(String result);
    }
}
