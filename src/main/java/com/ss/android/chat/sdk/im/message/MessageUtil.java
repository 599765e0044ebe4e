/*
 * Static factories build outgoing ChatMessage objects. The typed person builders return null for a
 * null payload; otherwise they take device id and uid from the ChatSdkManager singleton as sender,
 * set toUid as receiver, store the payload's toContent string, set the matching IMEnum.MsgType and
 * stamp the current time, with the image and video builders also attaching the payload object.
 * createSystemChatMessage addresses a message from DEFAULT_SYSTEM_UID to the local user, and
 * genNewChatMessage copies a message under a new timestamp. A shared Gson instance is exposed
 * alongside.
 */
package com.ss.android.chat.sdk.im.message;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.chat.client.im.IMEnum;
import com.ss.android.chat.client.message.ImageMessage;
import com.ss.android.chat.client.message.MagicExpressMessage;
import com.ss.android.chat.client.message.TextMessage;
import com.ss.android.chat.client.message.UserCardMessage;
import com.ss.android.chat.client.message.VideoMessage;
import com.ss.android.chat.client.msg.ChatMessage;
import com.ss.android.chat.sdk.im.ChatSdkManager;

import java.lang.reflect.Modifier;

public class MessageUtil {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Sender id that createSystemChatMessage writes as the from user.
   */
  public static final int DEFAULT_SYSTEM_UID = -1;

  /**
   * Shared serializer that skips private fields; because excludeFieldsWithModifiers replaces
   * Gson's default exclusions, static and transient fields are no longer skipped.
   */
  public static Gson gson = new GsonBuilder().excludeFieldsWithModifiers(Modifier.PRIVATE).create();

  public MessageUtil() {
  }

  /**
   * Returns null on every call, so any caller must handle a null message.
   */
  public static ChatMessage obtainChatMsg() {
    return null;
  }

  @Deprecated
  public static ChatMessage createPersonChatMsg(String toUid, int msgType, String msgContent) {
    ChatMessage msg = new ChatMessage();
    msg.setDeviceId(ChatSdkManager.getInstance().getDeviceId());
    msg.setFromUser(ChatSdkManager.getInstance().getUid());
    msg.setToUser(toUid);
    msg.setContent(msgContent);
    msg.setMsgType(msgType);
    msg.setCreateTime(System.currentTimeMillis());
    return msg;
  }

  public static ChatMessage createPersonTextChatMessage(String toUid, TextMessage message) {
    // When a Robust patch targets this method, the patched result is returned and the builder
    // below does not run; the other methods here use the same guard with their own ids.
    if (PatchProxy.isSupport(new Object[]{toUid, message}, null, changeQuickRedirect, true, 13876,
        new Class[]{String.class, TextMessage.class}, ChatMessage.class)) {
      return (ChatMessage) PatchProxy.accessDispatch(new Object[]{toUid, message}, null,
          changeQuickRedirect, true, 13876, new Class[]{String.class, TextMessage.class},
          ChatMessage.class);
    }
    // A null payload yields null rather than a message with empty content.
    if (message == null) {
      return null;
    }
    ChatMessage msg = new ChatMessage();
    // Sender is the local device id and uid read from the ChatSdkManager singleton at call time.
    msg.setDeviceId(ChatSdkManager.getInstance().getDeviceId());
    msg.setFromUser(ChatSdkManager.getInstance().getUid());
    msg.setToUser(toUid);
    String content = null;
    if (message == null) {
      content=new TextMessage().toContent();
    } else {
      content=message.toContent();
    }
    msg.setContent(content);
    // The TEXT type pairs with the content string produced by TextMessage.toContent.
    msg.setMsgType(IMEnum.MsgType.TEXT);
    msg.setCreateTime(System.currentTimeMillis());
    return msg;
  }

  /**
   * Same steps as the text builder with type IMAGE, and it also attaches the ImageMessage itself
   * through setMessageObj next to its serialized content.
   */
  public static ChatMessage createPersonImageChatMessage(String toUid, ImageMessage message) {
    if (PatchProxy.isSupport(new Object[]{toUid, message}, null, changeQuickRedirect, true, 13877,
        new Class[]{String.class, ImageMessage.class}, ChatMessage.class)) {
      return (ChatMessage) PatchProxy.accessDispatch(new Object[]{toUid, message}, null,
          changeQuickRedirect, true, 13877, new Class[]{String.class, ImageMessage.class},
          ChatMessage.class);
    }
    if (message == null) {
      return null;
    }
    ChatMessage msg = new ChatMessage();
    msg.setDeviceId(ChatSdkManager.getInstance().getDeviceId());
    msg.setFromUser(ChatSdkManager.getInstance().getUid());
    msg.setToUser(toUid);
    String content = null;
    if (message == null) {
      content=new ImageMessage().toContent();
    } else {
      content=message.toContent();
    }
    msg.setContent(content);
    msg.setMsgType(IMEnum.MsgType.IMAGE);
    msg.setCreateTime(System.currentTimeMillis());
    msg.setMessageObj(message);
    return msg;
  }

  /**
   * Same steps as the image builder with type VIDEO, attaching the VideoMessage through
   * setMessageObj as well.
   */
  public static ChatMessage createPersonVideoChatMessage(String toUid, VideoMessage message) {
    if (PatchProxy.isSupport(new Object[]{toUid, message}, null, changeQuickRedirect, true, 13878,
        new Class[]{String.class, VideoMessage.class}, ChatMessage.class)) {
      return (ChatMessage) PatchProxy.accessDispatch(new Object[]{toUid, message}, null,
          changeQuickRedirect, true, 13878, new Class[]{String.class, VideoMessage.class},
          ChatMessage.class);
    }
    if (message == null) {
      return null;
    }
    ChatMessage msg = new ChatMessage();
    msg.setDeviceId(ChatSdkManager.getInstance().getDeviceId());
    msg.setFromUser(ChatSdkManager.getInstance().getUid());
    msg.setToUser(toUid);
    String content = null;
    if (message == null) {
      content=new VideoMessage().toContent();
    } else {
      content=message.toContent();
    }
    msg.setContent(content);
    msg.setMsgType(IMEnum.MsgType.VIDEO);
    msg.setCreateTime(System.currentTimeMillis());
    msg.setMessageObj(message);
    return msg;
  }

  /**
   * Builds a MAGIC_EXPRESS message from the payload's toContent; unlike the image and video
   * builders it attaches no message object.
   */
  public static ChatMessage createPersonExpressChatMessage(String toUid,
      MagicExpressMessage message) {
    if (PatchProxy.isSupport(new Object[]{toUid, message}, null, changeQuickRedirect, true, 13879,
        new Class[]{String.class, MagicExpressMessage.class}, ChatMessage.class)) {
      return (ChatMessage) PatchProxy.accessDispatch(new Object[]{toUid, message}, null,
          changeQuickRedirect, true, 13879, new Class[]{String.class, MagicExpressMessage.class},
          ChatMessage.class);
    }
    if (message == null) {
      return null;
    }
    ChatMessage msg = new ChatMessage();
    msg.setDeviceId(ChatSdkManager.getInstance().getDeviceId());
    msg.setFromUser(ChatSdkManager.getInstance().getUid());
    msg.setToUser(toUid);
    String content = null;
    if (message == null) {
      content=new TextMessage().toContent();
    } else {
      content=message.toContent();
    }
    msg.setContent(content);
    msg.setMsgType(IMEnum.MsgType.MAGIC_EXPRESS);
    msg.setCreateTime(System.currentTimeMillis());
    return msg;
  }

  /**
   * Builds a USER_CARD message addressed to toUid from the card's toContent, with no message
   * object attached.
   */
  public static ChatMessage createUserCardChatMessage(String toUid, UserCardMessage message) {
    if (PatchProxy.isSupport(new Object[]{toUid, message}, null, changeQuickRedirect, true, 13880,
        new Class[]{String.class, UserCardMessage.class}, ChatMessage.class)) {
      return (ChatMessage) PatchProxy.accessDispatch(new Object[]{toUid, message}, null,
          changeQuickRedirect, true, 13880, new Class[]{String.class, UserCardMessage.class},
          ChatMessage.class);
    }
    if (message == null) {
      return null;
    }
    ChatMessage msg = new ChatMessage();
    msg.setDeviceId(ChatSdkManager.getInstance().getDeviceId());
    msg.setFromUser(ChatSdkManager.getInstance().getUid());
    msg.setToUser(toUid);
    String content = null;
    if (message == null) {
      content=new UserCardMessage().toContent();
    } else {
      content=message.toContent();
    }
    msg.setContent(content);
    msg.setMsgType(IMEnum.MsgType.USER_CARD);
    msg.setCreateTime(System.currentTimeMillis());
    return msg;
  }

  /**
   * Builds a SYSTEM message whose sender is DEFAULT_SYSTEM_UID and whose receiver is the local
   * user; msgContent is stored as given, with no null check.
   */
  public static ChatMessage createSystemChatMessage(String msgContent) {
    if (PatchProxy.isSupport(new Object[]{msgContent}, null, changeQuickRedirect, true, 13881,
        new Class[]{String.class}, ChatMessage.class)) {
      return (ChatMessage) PatchProxy.accessDispatch(new Object[]{msgContent}, null,
          changeQuickRedirect, true, 13881, new Class[]{String.class}, ChatMessage.class);
    }
    ChatMessage msg = new ChatMessage();
    // The uid is a long turned into the receiver string, e.g. 12345 becomes "12345".
    long uid = ChatSdkManager.getInstance().getUid();
    msg.setDeviceId(ChatSdkManager.getInstance().getDeviceId());
    msg.setFromUser(DEFAULT_SYSTEM_UID);
    msg.setToUser(String.valueOf(uid));
    msg.setContent(msgContent);
    msg.setMsgType(IMEnum.MsgType.SYSTEM);
    msg.setCreateTime(System.currentTimeMillis());
    return msg;
  }

  /**
   * Clones msg into a fresh ChatMessage carrying device, sender, receiver, content, type, ext, ext
   * object, message object and origin CID; a null msg returns null.
   */
  public static ChatMessage genNewChatMessage(ChatMessage msg) {
    if (PatchProxy.isSupport(new Object[]{msg}, null, changeQuickRedirect, true, 13882,
        new Class[]{ChatMessage.class}, ChatMessage.class)) {
      return (ChatMessage) PatchProxy.accessDispatch(new Object[]{msg}, null, changeQuickRedirect,
          true, 13882, new Class[]{ChatMessage.class}, ChatMessage.class);
    }
    if (msg == null) {
      return null;
    }
    ChatMessage newMsg = new ChatMessage();
    newMsg.setDeviceId(msg.getDeviceId());
    newMsg.setFromUser(msg.getFromUser());
    newMsg.setToUser(msg.getToUser());
    newMsg.setContent(msg.getContent());
    newMsg.setMsgType(msg.getMsgType());
    // The clone takes the current time, not msg's create time, so the two differ in creation time.
    newMsg.setCreateTime(System.currentTimeMillis());
    newMsg.setExt(msg.getExt());
    newMsg.setExtObj(msg.getExtObj());
    newMsg.setMessageObj(msg.getMessageObj());
    newMsg.setOriginCID(msg.getOriginCID());
    return newMsg;
  }
}
