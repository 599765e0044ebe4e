/*
 * Hands the IM client and its message service to upload code through one shared instance. Each
 * provider call looks the client up again in ServiceLocator instead of caching it, so a client
 * registered later is seen and a missing one yields null. Every public method first asks
 * PatchProxy whether a replacement is registered for it and, if one is, returns that dispatch
 * result instead of running its own body.
 */
package com.ss.android.im.richcontent.upload;

import android.support.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.article.common.module.service.ServiceLocator;
import com.ss.android.chat.client.IIMClient;
import com.ss.android.chat.client.msg.IMsgService;
import com.ss.android.chat.sdk.conversation.ConversationManager;

public class DependencyInjection {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ConversationManager conversationModel;

    private DependencyInjection() {
        conversationModel = new ConversationManager();
    }

    /**
     * SingletonHolder is initialized only on its first access here, and class initialization runs
     * once, so every caller gets the same instance.
     */
    public static DependencyInjection getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 17398, new Class[0], DependencyInjection.class)) {
            return (DependencyInjection) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 17398, new Class[0], DependencyInjection.class);
        }
        return SingletonHolder.instance;
    }

    @Nullable
    public IIMClient provideIIMClient() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17399, new Class[0], IIMClient.class)) {
            return (IIMClient) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17399, new Class[0], IIMClient.class);
        }
        return ServiceLocator.get(IIMClient.class);
    }

    @Nullable
    public IMsgService provideIMSdkManager() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17400, new Class[0], IMsgService.class)) {
            return (IMsgService) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17400, new Class[0], IMsgService.class);
        }
        IIMClient client = ServiceLocator.get(IIMClient.class);
        // A missing client gives null rather than an exception, so callers must check the result.
        return client != null ? client.getService(IMsgService.class) : null;
    }

    private static final class SingletonHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static final DependencyInjection instance = new DependencyInjection();
    }
}
