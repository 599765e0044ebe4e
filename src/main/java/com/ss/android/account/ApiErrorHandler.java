package com.ss.android.account;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.bytedance.router.SchemeRouter;
import com.ss.android.article.lite.zhenzhen.data.UserInfo;
import com.ss.android.game.account.model.GameAccountManager;
import com.ss.android.game.account.model.entity.GameUser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Helpers the chat screens use around account answers: the current user as a UserInfo, showing
 * the server's error tips, and opening a user's homepage.
 */
public class ApiErrorHandler {
    private static final ApiErrorHandler INSTANCE = new ApiErrorHandler();

    public static ApiErrorHandler getInstance() {
        return INSTANCE;
    }

    /**
     * The logged-in (or random) user: name, avatar and sex (1 male, 2 female, 0 unknown).
     */
    public UserInfo getUserInfo() {
        UserInfo info = new UserInfo();
        GameUser user = GameAccountManager.getInstance().getCurrentUser();
        if (user != null) {
            info.setUsername(user.name);
            info.setAvatar_url(user.avatarUrl);
            if ("男".equals(user.gender) || "1".equals(user.gender)) {
                info.setSex(1);
            } else if ("女".equals(user.gender) || "2".equals(user.gender)) {
                info.setSex(2);
            }
        }
        return info;
    }

    public UserInfo getCurrentUser() {
        return getUserInfo();
    }

    /**
     * Shows the server's error tips, if any.
     */
    public void handleError(Context context, String errorTips) {
        if (context != null && !TextUtils.isEmpty(errorTips)) {
            Toast.makeText(context, errorTips, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * After an anonymous chat reveals a user, opens that user's homepage.
     */
    public void handleError(Context context, long uid) {
        openProfile(context, uid, "anonymous_chat");
    }

    public void openProfile(Context context, long uid, String enterFrom) {
        if (context == null || uid <= 0) {
            return;
        }
        JSONObject user = new JSONObject();
        try {
            user.put("user_id", uid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SchemeRouter.buildRoute(context, "//sg_mine_activity")
                .withParam("userInfo", user.toString())
                .withParam("enter_from", TextUtils.isEmpty(enterFrom) ? "chat" : enterFrom)
                .open();
    }

    /**
     * Posts (dongtai) have no screen in this app; the request is only logged.
     */
    public void openDongtaiDetail(Context context, long dongtaiId) {
        Log.i("ApiErrorHandler", "dongtai detail " + dongtaiId + " is not shown in this app");
    }
}
