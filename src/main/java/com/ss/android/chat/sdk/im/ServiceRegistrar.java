/*
 * Registers ChatSdkManager's instance with IMClient under five service interfaces, and its
 * conversationModel under ConversationRepository, all in a static initializer. The block runs only
 * when the class is initialized, so lookups through IMClient made before then lack these
 * registrations. Within one class loader, the block runs once.
 */
package com.ss.android.chat.sdk.im;

import com.ss.android.chat.client.IMClient;
import com.ss.android.chat.client.auth.IAuthService;
import com.ss.android.chat.client.chat.IChatService;
import com.ss.android.chat.client.im.IIMSDKService;
import com.ss.android.chat.client.msg.IMsgService;
import com.ss.android.chat.sdk.conversation.ConversationRepository;
import com.ss.android.chat.sdk.conversation.IConversationService;

public class ServiceRegistrar {
    static {
        IMClient.registerService(IAuthService.class, ChatSdkManager.getInstance());
        IMClient.registerService(IMsgService.class, ChatSdkManager.getInstance());
        IMClient.registerService(IIMSDKService.class, ChatSdkManager.getInstance());
        IMClient.registerService(IChatService.class, ChatSdkManager.getInstance());
        IMClient.registerService(IConversationService.class, ChatSdkManager.getInstance());
        // The group-list sync looks the conversation cache up as a service.
        IMClient.registerService(ConversationRepository.class, ChatSdkManager.getInstance().conversationModel);
    }
}
