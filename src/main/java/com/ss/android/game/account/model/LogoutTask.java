/*
 * Logs the user out inside a background thread task by sending a blocking GET and reading the
 * "message" field of the JSON reply. On "success" it clears the saved session, the cached login
 * flag and the random-user flag, reports code 0, and then calls onLogout. An empty reply, any
 * other message or any thrown error reports code 2 instead.
 */
package com.ss.android.game.account.model;

import com.bytedance.frameworks.core.thread.TTPriority;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONObject;

public class LogoutTask extends com.bytedance.frameworks.core.thread.ThreadTask {
    public static ChangeQuickRedirect changeQuickRedirect;
    final GameAccountManager accountManager;
    final GameAccountManager.ResultCallback callback;

    /**
     * The priority goes to ThreadTask for scheduling, and callback receives the result code.
     */
    LogoutTask(GameAccountManager accountManager, TTPriority.Priority priority, GameAccountManager.ResultCallback callback) {
        super(priority);

        this.accountManager = accountManager;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16426, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16426, new Class[0], Void.TYPE);
            return;
        }

        try {
            String response = com.bytedance.common.utility.NetworkUtils.executeGet(1024, "http://api.example/passport/user/logout/");
            if (com.bytedance.common.utility.StringUtils.isEmpty(response)) {
                accountManager.deliverResult(callback, 2, null);
                return;
            }

            JSONObject jsonObject = new JSONObject(response);

            // getString throws when "message" is missing, and the catch turns that into code 2 as
            // well.
            if ("success".equals(jsonObject.getString("message"))) {
                // All local login state is reset before the callback hears of success.
                accountManager.saveSession("");
                com.ss.android.prefs.SettingsStore.getInstance().putBoolean("cacheLoginState", false);
                accountManager.setRandomUser(false);

                accountManager.deliverResult(callback, 0, null);
                accountManager.onLogout();
            } else {
                accountManager.deliverResult(callback, 2, null);
            }
        } catch (Throwable throwable) {
            accountManager.deliverResult(callback, 2, null);
        }
    }
}
