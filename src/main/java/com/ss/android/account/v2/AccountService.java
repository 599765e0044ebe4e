package com.ss.android.account.v2;

import android.content.Context;
import android.content.Intent;

/**
 * Opens the login screens: "mobile" the phone login, "weixin" and "qzone_sns" the third-party
 * authorisation.
 */
public interface AccountService {
    Intent createLoginIntent(Context context, String platform);
}
