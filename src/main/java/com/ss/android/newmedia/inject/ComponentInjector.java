package com.ss.android.newmedia.inject;

import com.ss.android.article.common.module.service.ServiceLocator;
import com.ss.android.chat.client.IIMClient;

/**
 * Loads the components that must listen from the start (the IM client and its observers).
 */
public class ComponentInjector {
    public static void inject() {
        ServiceLocator.getOrLoad(IIMClient.class);
    }
}
