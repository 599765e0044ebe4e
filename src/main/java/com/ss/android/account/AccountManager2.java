package com.ss.android.account;

import android.app.Activity;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.account.AccountNetworkApi;
import com.bytedance.sdk.account.api.constant.ApiUrls;
import com.ss.android.AccountConfig;
import com.ss.android.account.app.AccountStateListener;
import com.ss.android.account.model.PlatformItem;
import com.ss.android.game.account.model.GameAccountManager;
import com.ss.android.game.account.model.entity.GameUser;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The account as the older screens see it. Login state, user id and profile come from
 * GameAccountManager (the app's one account); its login changes are passed on to the
 * AccountStateListeners. Third-party platforms are bound through the passport server.
 */
public class AccountManager2 implements GameAccountManager.LoginStateListener {
    private static volatile AccountManager2 instance;

    private final List<AccountStateListener> listeners = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static AccountManager2 getInstance() {
        if (instance == null) {
            synchronized (AccountManager2.class) {
                if (instance == null) {
                    instance = new AccountManager2();
                }
            }
        }
        return instance;
    }

    private AccountManager2() {
        GameAccountManager.getInstance().addListener(this);
    }

    public boolean isLogin() {
        return GameAccountManager.getInstance().isLoggedIn();
    }

    public long getUserId() {
        return isLogin() ? GameAccountManager.getInstance().getUserId() : 0L;
    }

    public String getNickname() {
        GameUser user = GameAccountManager.getInstance().getCurrentUser();
        return user != null ? user.name : null;
    }

    public String getAvatarUrl() {
        GameUser user = GameAccountManager.getInstance().getCurrentUser();
        return user != null ? user.avatarUrl : null;
    }

    public String getGender() {
        GameUser user = GameAccountManager.getInstance().getCurrentUser();
        return user != null ? user.gender : null;
    }

    public void addAccountListener(AccountStateListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeAccountListener(AccountStateListener listener) {
        listeners.remove(listener);
    }

    public PlatformItem[] getAllPlatforms() {
        return PlatformItem.getAll();
    }

    public boolean isPlatformSupported(String platform) {
        return platform != null && PlatformItem.getByName(platform) != null;
    }

    public boolean isPlatformBound(String platform) {
        PlatformItem item = PlatformItem.getByName(platform);
        return item != null && item.mLogin;
    }

    public void recommendPlatform(Activity activity, PlatformItem item) {
        if (item != null) {
            item.mRecommendShowed = true;
        }
    }

    public static String getAuthUrl(String platform) {
        return getAuthUrl(platform, null);
    }

    /**
     * The web authorisation page for platform; it ends by loading a snssdk1288:// callback URL.
     */
    public static String getAuthUrl(String platform, String errorTips) {
        Uri.Builder builder = Uri.parse(ApiUrls.url("/passport/auth/login/")).buildUpon()
                .appendQueryParameter("platform", platform)
                .appendQueryParameter("callback", "snssdk1288://auth_callback");
        if (errorTips != null) {
            builder.appendQueryParameter("error_tips", errorTips);
        }
        return builder.build().toString();
    }

    /**
     * Binds the platform's account (its auth token) to the logged-in user; the listeners then get
     * onAuthResult.
     */
    public void bindPlatform(Activity activity, final String platform, final String code, final String authToken,
                             final boolean forceBind) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean success = false;
                try {
                    AccountConfig config = AccountDependManager.getDepend();
                    AccountNetworkApi api = config != null ? config.getNetworkApi() : null;
                    if (api != null) {
                        Map<String, String> params = new HashMap<>();
                        params.put("platform", platform);
                        if (code != null) {
                            params.put("code", code);
                        }
                        if (authToken != null) {
                            params.put("access_token", authToken);
                        }
                        params.put("force_bind", forceBind ? "1" : "0");
                        JSONObject json = new JSONObject(api.executePost(64 * 1024, ApiUrls.url("/passport/auth/bind/"), params));
                        success = "success".equals(json.optString("message"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final boolean result = success;
                if (result) {
                    PlatformItem item = PlatformItem.getByName(platform);
                    if (item != null) {
                        item.mLogin = true;
                    }
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        notifyAuthResult(result, result ? 0 : R.string.ss_auth_error);
                    }
                });
            }
        }, "bind-platform").start();
    }

    void notifyAuthResult(boolean success, int errorTip) {
        for (AccountStateListener listener : new ArrayList<>(listeners)) {
            listener.onAuthResult(success, errorTip);
        }
    }

    void notifyRefresh() {
        boolean login = isLogin();
        for (AccountStateListener listener : new ArrayList<>(listeners)) {
            listener.onAccountRefresh(false, 0);
            listener.onAccountStateChanged(login, 0);
        }
    }

    @Override
    public void onLoggedIn() {
        notifyRefresh();
    }

    @Override
    public void onUserChanged(GameUser user) {
    }

    @Override
    public void onLoggedOut() {
        for (PlatformItem item : PlatformItem.getAll()) {
            item.mLogin = false;
        }
        notifyRefresh();
    }
}
