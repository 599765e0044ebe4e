package com.bytedance.sdk.account.impl;

import android.content.Context;

import com.bytedance.sdk.account.api.AccountApi;
import com.bytedance.sdk.account.api.QuickLoginApi;

public class AccountApiFactory {
    public static AccountApi createAccountApi(Context context) {
        return new AccountApiImpl(context);
    }

    public static QuickLoginApi createQuickLoginApi(Context context) {
        return new QuickLoginApiImpl(context);
    }
}
