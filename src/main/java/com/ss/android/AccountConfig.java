package com.ss.android;

import android.content.Context;

import com.bytedance.sdk.account.AccountNetworkApi;

/**
 * What the account (passport) SDK needs from the host: the account host, the network client to
 * reach it, and the context.
 */
public interface AccountConfig {
    String getHost();

    AccountNetworkApi getNetworkApi();

    Context getContext();
}
