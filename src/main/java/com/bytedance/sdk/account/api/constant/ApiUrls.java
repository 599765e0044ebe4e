package com.bytedance.sdk.account.api.constant;

import com.ss.android.AccountConfig;
import com.ss.android.account.AccountDependManager;

/**
 * Passport URLs on the account host that the app's AccountConfig names.
 */
public class ApiUrls {
    static final String DEFAULT_HOST = "account.service.example";

    public static String host() {
        AccountConfig config = AccountDependManager.getDepend();
        String host = config != null ? config.getHost() : null;
        return host == null || host.isEmpty() ? DEFAULT_HOST : host;
    }

    public static String url(String path) {
        return "https://" + host() + path;
    }

    public static String sendCodeUrl() {
        return url("/passport/mobile/send_code/");
    }

    public static String smsLoginUrl() {
        return url("/passport/mobile/sms_login/");
    }

    public static String ssoTokenLoginUrl() {
        return url("/passport/auth/login_by_token/");
    }

    public static String ssoCodeLoginUrl() {
        return url("/passport/auth/login_by_code/");
    }

    public static String logoutUrl() {
        return url("/passport/user/logout/");
    }

    public static String profileUrl() {
        return url("/passport/auth/profile/");
    }
}
