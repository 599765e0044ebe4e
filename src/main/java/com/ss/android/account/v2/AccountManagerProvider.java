package com.ss.android.account.v2;

import com.bytedance.frameworks.runtime.decouplingframework.ServiceManager;

/**
 * Hands out the one AccountManager. The first call also registers it as the AccountService, which
 * the deep-link screen looks up to open the login screens.
 */
public class AccountManagerProvider {
    private static volatile AccountManager accountManager;

    public static AccountManager getAccountManager() {
        if (accountManager == null) {
            synchronized (AccountManagerProvider.class) {
                if (accountManager == null) {
                    accountManager = new AccountManager();
                    ServiceManager.registerService(AccountService.class, accountManager);
                }
            }
        }
        return accountManager;
    }
}
