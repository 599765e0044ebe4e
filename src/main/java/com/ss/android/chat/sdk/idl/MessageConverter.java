/*
 * Maps chat messages field by field between the SDK's ChatMessage and the protobuf Message and
 * GroupMessage types. toProtoMessage builds an outgoing single message. The two toChatMessage
 * overloads turn received single or group messages back into ChatMessage, and the group overload
 * also carries index and server status.
 */
package com.ss.android.chat.sdk.idl;

import com.bytedance.im_proto.InstantMessageProtos.GroupMessage;
import com.bytedance.im_proto.InstantMessageProtos.Message;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.chat.client.msg.ChatMessage;

import java.lang.reflect.Modifier;

public class MessageConverter {
    public static ChangeQuickRedirect quickRedirect;

    /**
     * Shared Gson instance that skips every field declared private when it serializes or
     * deserializes.
     */
    public static Gson gson = new GsonBuilder().excludeFieldsWithModifiers(Modifier.PRIVATE).create();

    /**
     * chatMessage must be non-null: unlike the two reverse conversions, this method has no null
     * guard.
     */
    public static Message toProtoMessage(ChatMessage chatMessage) {
        if (PatchProxy.isSupport(new Object[]{chatMessage}, null, quickRedirect, true, 13683, new Class[]{ChatMessage.class}, Message.class)) {
            return (Message) PatchProxy.accessDispatch(new Object[]{chatMessage}, null, quickRedirect, true, 13683, new Class[]{ChatMessage.class}, Message.class);
        }
        Message.Builder newBuilder = Message.newBuilder();
        newBuilder.setType(chatMessage.getMsgType());
        newBuilder.setClientId(chatMessage.getOriginCID());
        newBuilder.setDeviceId(chatMessage.getDeviceId());
        // The message id is always sent as 0; received messages supply their id through
        // setSvrMsgId in the conversions below.
        newBuilder.setMessageId(0L);
        newBuilder.setFromId(chatMessage.getFromUser());
        newBuilder.setToId(chatMessage.getToUser());
        newBuilder.setContent(chatMessage.getContent());
        // The create time is copied unchanged, with no scaling.
        newBuilder.setCreateTime(chatMessage.getCreateTime());
        return newBuilder.build();
    }

    public static ChatMessage toChatMessage(Message message) {
        if (PatchProxy.isSupport(new Object[]{message}, null, quickRedirect, true, 13684, new Class[]{Message.class}, ChatMessage.class)) {
            return (ChatMessage) PatchProxy.accessDispatch(new Object[]{message}, null, quickRedirect, true, 13684, new Class[]{Message.class}, ChatMessage.class);
        }
        // A null proto maps to null instead of throwing.
        if (message == null) {
            return null;
        }
        ChatMessage chatMessage = new ChatMessage();
        chatMessage.setMsgType(message.getType());
        chatMessage.setOriginCID(message.getClientId());
        chatMessage.setDeviceId(message.getDeviceId());
        // The proto's message id becomes the ChatMessage server message id.
        chatMessage.setSvrMsgId(message.getMessageId());
        chatMessage.setFromUser(message.getFromId());
        chatMessage.setToUser(message.getToId());
        chatMessage.setContent(message.getContent());
        // The create time is multiplied by 1000, e.g. 1700000000 becomes 1700000000000; the long
        // literal makes the product a long, so large values do not overflow.
        chatMessage.setCreateTime(message.getCreateTime() * 1000L);
        return chatMessage;
    }

    public static ChatMessage toChatMessage(GroupMessage groupMessage) {
        if (PatchProxy.isSupport(new Object[]{groupMessage}, null, quickRedirect, true, 13685, new Class[]{GroupMessage.class}, ChatMessage.class)) {
            return (ChatMessage) PatchProxy.accessDispatch(new Object[]{groupMessage}, null, quickRedirect, true, 13685, new Class[]{GroupMessage.class}, ChatMessage.class);
        }
        if (groupMessage == null) {
            return null;
        }
        ChatMessage chatMessage = new ChatMessage();
        chatMessage.setMsgType(groupMessage.getType());
        chatMessage.setOriginCID(groupMessage.getClientId());
        chatMessage.setDeviceId(groupMessage.getDeviceId());
        chatMessage.setSvrMsgId(groupMessage.getMessageId());
        chatMessage.setFromUser(groupMessage.getFromId());
        chatMessage.setToUser(groupMessage.getToId());
        chatMessage.setContent(groupMessage.getContent());
        // Unlike the single-message overload, the group create time is copied without the ×1000
        // scaling.
        chatMessage.setCreateTime(groupMessage.getCreateTime());
        // Index and status exist only on group messages; the single-message conversion leaves them
        // unset.
        chatMessage.setIndex(groupMessage.getIndex());
        chatMessage.setSvrStatus(groupMessage.getStatus());
        return chatMessage;
    }
}
