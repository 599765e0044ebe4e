package com.ss.android.article.common.helper;

import com.ss.android.article.common.module.service.ServiceLocator;
import com.ss.android.chat.client.IIMClient;

/**
 * Main-process module set-up at the end of the application's onCreate: the modules registered in
 * DependRegistry that must exist from the start are loaded now (the IM client).
 */
public class InitHelper {
    private static volatile boolean inited = false;

    public static synchronized void init() {
        if (inited) {
            return;
        }
        ServiceLocator.getOrLoad(IIMClient.class);
        inited = true;
    }
}
