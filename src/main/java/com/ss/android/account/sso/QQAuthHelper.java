package com.ss.android.account.sso;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

/**
 * QQ single sign-on. It asks the QQ client (package com.tencent.mobileqq) to log in through its
 * SSO activity; the reply comes back to the activity's onActivityResult with key_error_code and
 * key_response (access_token, expires_in, openid). Without a QQ client it returns false.
 */
public class QQAuthHelper {
    public static final String QQ_PACKAGE = "com.tencent.mobileqq";
    public static final String QQ_APP_ID = "328";

    public interface AuthListener {
        void onAuthComplete(String response);

        void onAuthCancel();
    }

    public static boolean startSsoAuth(Activity activity, int requestCode, String scope, boolean forceLogin) {
        Intent intent = new Intent();
        intent.setClassName(QQ_PACKAGE, "com.tencent.open.agent.AgentActivity");
        intent.putExtra("key_action", "action_login");
        intent.putExtra("scope", scope);
        intent.putExtra("client_id", QQ_APP_ID);
        intent.putExtra("force_login", forceLogin);
        PackageManager pm = activity.getPackageManager();
        if (pm == null || intent.resolveActivity(pm) == null) {
            return false;
        }
        try {
            activity.startActivityForResult(intent, requestCode);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
