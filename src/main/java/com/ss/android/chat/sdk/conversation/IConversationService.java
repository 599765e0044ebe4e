package com.ss.android.chat.sdk.conversation;

/**
 * Service key under which the SDK's conversation side (ChatSdkManager, through
 * ConversationCallback) is registered with IMClient.
 */
public interface IConversationService {
}
