/*
 * Builds outgoing chat messages and turns stored ChatMessage records into the ChatMsg view models
 * the chat screen shows, with helpers for system notices, picking the newest message, linking URLs
 * in text and chunked logging. The image, game and text create methods go through wrapperMessage
 * to stamp sender, device, a fresh client id and the current time, then set type, content and the
 * attached message object. convertToChatMsg first calls updateMessageObj so content is parsed into
 * a message object, then uses isSelf and the message type to pick a mine, friend, system or
 * unknown model. The static Gson instance is shared by the image parsing and the new-post update.
 */
package com.ss.android.im.chat.util;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.util.Log;
import android.util.Patterns;
import android.widget.TextView;

import com.bytedance.article.common.utils.UrlUtils;
import com.bytedance.common.utility.StringUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.article.common.module.service.ServiceLocator;
import com.ss.android.chat.client.IIMClient;
import com.ss.android.chat.client.IMClient;
import com.ss.android.chat.client.auth.IAuthService;
import com.ss.android.chat.client.im.IMEnum;
import com.ss.android.chat.client.message.TextMessage;
import com.ss.android.chat.client.msg.ChatMessage;
import com.ss.android.chat.client.util.ClientMsgIdUtil;
import com.ss.android.chat.sdk.db.ConversationStore;
import com.ss.android.common.app.AppContext;
import com.ss.android.emoji.util.EmojiTextUtils;
import com.ss.android.game.account.model.GameAccountManager;
import com.ss.android.im.IMDepend;
import com.ss.android.im.R;
import com.ss.android.im.chat.model.ChatMsg;
import com.ss.android.im.chat.model.CustomChatMsg;
import com.ss.android.im.chat.model.FriendChatMsg;
import com.ss.android.im.chat.model.FriendGameChatMsg;
import com.ss.android.im.chat.model.FriendImageChatMsg;
import com.ss.android.im.chat.model.MineChatMsg;
import com.ss.android.im.chat.model.MineGameChatMsg;
import com.ss.android.im.chat.model.MineImageChatMsg;
import com.ss.android.im.chat.model.ReportNotifyMsg;
import com.ss.android.im.chat.model.SysChatMsg;
import com.ss.android.im.chat.model.UnknownFriendChatMsg;
import com.ss.android.im.chat.model.UnknownMineChatMsg;
import com.ss.android.article.lite.zhenzhen.data.DongtaiBean;
import com.ss.android.im.model.GameMessageObj;
import com.ss.android.im.model.NewDongtaiObj;
import com.ss.android.im.richcontent.ImageMessageObj;
import com.ss.android.im.util.ChatMessageUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageUtil {
    /**
     * Type tag written by createGameMessage and matched in convertToChatMsg, where the content
     * must be a JSON object whose subtype field picks the model.
     */
    public static final int MsgType_Custom = 11;
    /**
     * Read by the guard at the top of every method except updateNewDongtaiMessage: when
     * PatchProxy.isSupport reports a replacement registered here for that method, accessDispatch
     * runs it with the same arguments and its result is returned instead of running the body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = MessageUtil.class.getSimpleName();
    public static Gson gson;

    static {
        // The mask 2 replaces Gson's default exclusion of static and transient fields, so only
        // fields whose modifiers include that bit are left out of parsing and output.
        gson = new GsonBuilder().excludeFieldsWithModifiers(2).create();
    }

    /**
     * Builds a not-yet-sent image message to toId; content is the object's database string and the
     * object itself is attached, so updateMessageObj will not parse it again.
     */
    public static ChatMessage preCreateImageChatMessage(String toId, ImageMessageObj imageMessageObj) {
        if (PatchProxy.isSupport(new Object[]{toId, imageMessageObj}, null, changeQuickRedirect, true, 17117, new Class[]{String.class, ImageMessageObj.class}, ChatMessage.class)) {
            return (ChatMessage) PatchProxy.accessDispatch(new Object[]{toId, imageMessageObj}, null, changeQuickRedirect, true, 17117, new Class[]{String.class, ImageMessageObj.class}, ChatMessage.class);
        }
        ChatMessage msg = new ChatMessage();
        wrapperMessage(msg, toId);
        msg.setMsgType(IMEnum.MsgType.IMAGE);
        msg.setContent(imageMessageObj.toExtStringInDB());
        // A new message takes the index of the conversation's latest message when there is one; in
        // an empty conversation the index is left unset here.
        if (ConversationStore.getInstance().getLatestMessage(toId) != null) {
            msg.setIndex(ConversationStore.getInstance().getLatestMessage(toId).getIndex());
        }
        msg.setMessageObj(imageMessageObj);
        return msg;
    }

    /**
     * Game messages use the custom type; content and ext both come from the GameMessageObj, and
     * convertToChatMsg later prefers ext as the payload, falling back to content when ext is
     * empty.
     */
    public static ChatMessage createGameMessage(String userID, GameMessageObj obj) {
        if (PatchProxy.isSupport(new Object[]{userID, obj}, null, changeQuickRedirect, true, 17118, new Class[]{String.class, GameMessageObj.class}, ChatMessage.class)) {
            return (ChatMessage) PatchProxy.accessDispatch(new Object[]{userID, obj}, null, changeQuickRedirect, true, 17118, new Class[]{String.class, GameMessageObj.class}, ChatMessage.class);
        }
        ChatMessage msg = new ChatMessage();
        wrapperMessage(msg, userID);
        msg.setMsgType(MsgType_Custom);
        msg.setContent(obj.getContentString());
        msg.setExt(obj.getExtraString());
        // Same index rule as preCreateImageChatMessage.
        if (ConversationStore.getInstance().getLatestMessage(userID) != null) {
            msg.setIndex(ConversationStore.getInstance().getLatestMessage(userID).getIndex());
        }
        msg.setMessageObj(obj);
        return msg;
    }

    /**
     * Parses content into the attached message object only when content is non-empty and no object
     * is attached yet; types other than text and image are left alone, and once an object is set,
     * calling it again does nothing.
     */
    public static void updateMessageObj(@NonNull ChatMessage chatMessage) {
        if (PatchProxy.isSupport(new Object[]{chatMessage}, null, changeQuickRedirect, true, 17119, new Class[]{ChatMessage.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{chatMessage}, null, changeQuickRedirect, true, 17119, new Class[]{ChatMessage.class}, Void.TYPE);
            return;
        }
        boolean canParse = !TextUtils.isEmpty(chatMessage.getContent()) && chatMessage.getMessageObj() == null;
        if (canParse) {
            Gson gson = MessageUtil.gson;
            if (chatMessage.getMsgType() == IMEnum.MsgType.TEXT) {
                // The text object is attached even when the secret filter throws; the exception is
                // only printed.
                TextMessage textMessage = ChatMessageUtil.createTextMessage(chatMessage);
                try {
                    ChatMessageUtil.textMessageFilterSecret(textMessage);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                chatMessage.setMessageObj(textMessage);
            } else if (chatMessage.getMsgType() == IMEnum.MsgType.IMAGE) {
                // Created up front as the fallback for content that Gson cannot parse into an
                // ImageMessageObj; it is discarded when parsing succeeds.
                ImageMessageObj imageMessageObj = ImageMessageObj.create("");
                try {
                    ImageMessageObj imgMsgObj = gson.fromJson(chatMessage.getContent(), ImageMessageObj.class);
                    chatMessage.setMessageObj(imgMsgObj);
                } catch (Throwable t) {
                    Log.w(TAG, t);
                    // Fall back to an empty image object when the content cannot be parsed
                    chatMessage.setMessageObj(imageMessageObj);
                }
            }
        }
    }

    /**
     * With a null textMessage the content comes from an empty TextMessage while the attached
     * object stays null, so a later updateMessageObj rebuilds the object from that content.
     */
    @NonNull
    public static ChatMessage createPersonTextChatMessage(String otherId, @Nullable TextMessage textMessage) {
        if (PatchProxy.isSupport(new Object[]{otherId, textMessage}, null, changeQuickRedirect, true, 17120, new Class[]{String.class, TextMessage.class}, ChatMessage.class)) {
            return (ChatMessage) PatchProxy.accessDispatch(new Object[]{otherId, textMessage}, null, changeQuickRedirect, true, 17120, new Class[]{String.class, TextMessage.class}, ChatMessage.class);
        }
        ChatMessage msg = new ChatMessage();
        wrapperMessage(msg, otherId);
        msg.setMsgType(IMEnum.MsgType.TEXT);
        msg.setContent(textMessage == null ? new TextMessage().toContent() : textMessage.toContent());
        msg.setMessageObj(textMessage);
        return msg;
    }

    /**
     * Stamps the fields every outgoing message shares. With no IIMClient in ServiceLocator, device
     * id and sender stay 0, and isSelf treats a 0 sender as the local user, so such messages still
     * render as mine.
     */
    private static void wrapperMessage(ChatMessage chatMessage, String toId) {
        if (PatchProxy.isSupport(new Object[]{chatMessage, toId}, null, changeQuickRedirect, true, 17121, new Class[]{ChatMessage.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{chatMessage, toId}, null, changeQuickRedirect, true, 17121, new Class[]{ChatMessage.class, String.class}, Void.TYPE);
            return;
        }
        long deviceID = 0;
        long selfId = 0;
        IIMClient imClient = ServiceLocator.get(IIMClient.class);
        if (imClient != null) {
            deviceID = IMClient.getService(IAuthService.class).getDeviceId();
            selfId = IMClient.getService(IAuthService.class).getUid();
        }
        chatMessage.setDeviceId(deviceID);
        chatMessage.setClientMsgId(ClientMsgIdUtil.generate());
        // The origin client id starts equal to the freshly generated client id.
        chatMessage.setOriginCID(chatMessage.getClientMsgId());
        chatMessage.setFromUser(selfId);
        chatMessage.setToUser(toId);
        chatMessage.setCreateTime(System.currentTimeMillis());
    }

    /**
     * Null input or any type but SYSTEM gives false.
     */
    public static boolean isSystemMsg(ChatMessage chatMessage) {
        if (PatchProxy.isSupport(new Object[]{chatMessage}, null, changeQuickRedirect, true, 17122, new Class[]{ChatMessage.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{chatMessage}, null, changeQuickRedirect, true, 17122, new Class[]{ChatMessage.class}, Boolean.TYPE)).booleanValue();
        }
        if (chatMessage == null) {
            return false;
        }
        int type = chatMessage.getMsgType();
        if (type == IMEnum.MsgType.SYSTEM) {
            return true;
        }
        return false;
    }

    /**
     * True when the sender is 0 or equals either the IM auth uid or the game account user id. With
     * a nonzero sender and no IIMClient registered the answer is false, e.g. fromUser 42 with no
     * client gives false, while fromUser 0 returns true before any client lookup.
     */
    public static boolean isSelf(ChatMessage chatMessage) {
        if (PatchProxy.isSupport(new Object[]{chatMessage}, null, changeQuickRedirect, true, 17123, new Class[]{ChatMessage.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{chatMessage}, null, changeQuickRedirect, true, 17123, new Class[]{ChatMessage.class}, Boolean.TYPE)).booleanValue();
        }
        if (chatMessage.getFromUser() != 0) {
            IIMClient imClient = ServiceLocator.get(IIMClient.class);
            if (imClient == null || (chatMessage.getFromUser() != imClient.getService(IAuthService.class).getUid() && chatMessage.getFromUser() != GameAccountManager.getInstance().getUserId())) {
                return false;
            }
            return true;
        }
        return true;
    }

    /**
     * Maps one stored message to its display model; null input gives null.
     */
    @Nullable
    public static ChatMsg convertToChatMsg(ChatMessage chatMessage) {
        if (PatchProxy.isSupport(new Object[]{chatMessage}, null, changeQuickRedirect, true, 17124, new Class[]{ChatMessage.class}, ChatMsg.class)) {
            return (ChatMsg) PatchProxy.accessDispatch(new Object[]{chatMessage}, null, changeQuickRedirect, true, 17124, new Class[]{ChatMessage.class}, ChatMsg.class);
        } else if (chatMessage == null) {
            return null;
        } else {
            // Must run before the type checks: the text branch reads the attached TextMessage, and
            // the image parsers receive the message with its object already set.
            updateMessageObj(chatMessage);
            boolean self = isSelf(chatMessage);
            ChatMsg msg = null;
            if (chatMessage.getMsgType() == IMEnum.MsgType.TEXT) {
                String txt = null;
                // If the attached object is not a TextMessage the model gets null text.
                if (chatMessage.getMessageObj() instanceof TextMessage) {
                    txt = ((TextMessage) chatMessage.getMessageObj()).text;
                }
                if (self) {
                    // Status mapping used by all three mine branches: PENDING and SENDING show as
                    // sending, FAIL as failed, SUCCESS as sent, and any other status leaves state
                    // 0.
                    int state = 0;
                    if (chatMessage.getStatus() == IMEnum.MsgStatus.PENDING || chatMessage.getStatus() == IMEnum.MsgStatus.SENDING) {
                        state = MineChatMsg.SENDING;
                    } else if (chatMessage.getStatus() == IMEnum.MsgStatus.FAIL) {
                        state = MineChatMsg.FAIL;
                    } else if (chatMessage.getStatus() == IMEnum.MsgStatus.SUCCESS) {
                        state = MineChatMsg.SUCCESS;
                    }
                    msg = new MineChatMsg(chatMessage.getClientMsgId(), chatMessage.getCreateTime(), txt, state);
                } else {
                    msg = new FriendChatMsg(chatMessage.getClientMsgId(), chatMessage.getCreateTime(), txt);
                }
            } else if (chatMessage.getMsgType() == IMEnum.MsgType.SYSTEM) {
                String text = chatMessage.getContent();
                String oppositeId = chatMessage.getOppositeId();
                long userId = 0;
                // An opposite id starting with "g" is resolved through the conversation map's
                // creator; anything else is parsed as a long, so a non-numeric id throws
                // NumberFormatException here.
                if (oppositeId.startsWith("g")) {
                    userId = IMDepend.inst().getMessageHelper().getConversationMap().get(oppositeId).getCreator();
                } else {
                    userId = Long.valueOf(oppositeId).longValue();
                }
                SysChatMsg sysChatMsg;
                // Text containing this keyword becomes a ReportNotifyMsg, which also receives the
                // opposite id; any other system text is a plain SysChatMsg.
                if (text.contains("举报")) {
                    sysChatMsg = new ReportNotifyMsg(oppositeId, chatMessage.getClientMsgId(), chatMessage.getCreateTime(), text);
                } else {
                    sysChatMsg = new SysChatMsg(chatMessage.getClientMsgId(), chatMessage.getCreateTime(), text);
                }
                if (sysChatMsg != null) {
                    msg = sysChatMsg;
                }
            } else if (chatMessage.getMsgType() == IMEnum.MsgType.IMAGE) {
                if (self) {
                    int state = 0;
                    if (chatMessage.getStatus() == IMEnum.MsgStatus.PENDING || chatMessage.getStatus() == IMEnum.MsgStatus.SENDING) {
                        state = MineChatMsg.SENDING;
                    } else if (chatMessage.getStatus() == IMEnum.MsgStatus.FAIL) {
                        state = MineChatMsg.FAIL;
                    } else if (chatMessage.getStatus() == IMEnum.MsgStatus.SUCCESS) {
                        state = MineChatMsg.SUCCESS;
                    }
                    msg = MineImageChatMsg.parse(chatMessage, chatMessage.getClientMsgId(), chatMessage.getCreateTime(), state);
                } else {
                    msg = FriendImageChatMsg.parse(chatMessage, chatMessage.getClientMsgId(), chatMessage.getCreateTime());
                }
            } else if (chatMessage.getMsgType() == MsgType_Custom) {
                // A parse failure of this JSON is printed and leaves msg null, which the check
                // after the try turns into the unknown-type notice.
                String text2 = chatMessage.getContent();
                String ext = chatMessage.getExt();
                try {
                    JSONObject jsonObject = new JSONObject(text2);
                    // A missing subtype reads as 0 and so falls to the unknown-type notice; only
                    // subtype 1 becomes a game model.
                    int subtype = jsonObject.optInt("subtype", 0);
                    String text3 = jsonObject.optString("text", "");
                    String oppositeId = chatMessage.getOppositeId();
                    long userId2 = 0;
                    if (oppositeId.startsWith("g")) {
                        userId2 = IMDepend.inst().getMessageHelper().getConversationMap().get(oppositeId).getCreator();
                    } else {
                        userId2 = Long.valueOf(oppositeId).longValue();
                    }
                    switch (subtype) {
                        case 1:
                            if (self) {
                                int state2 = 0;
                                if (chatMessage.getStatus() == IMEnum.MsgStatus.PENDING || chatMessage.getStatus() == IMEnum.MsgStatus.SENDING) {
                                    state2 = MineChatMsg.SENDING;
                                } else if (chatMessage.getStatus() == IMEnum.MsgStatus.FAIL) {
                                    state2 = MineChatMsg.FAIL;
                                } else if (chatMessage.getStatus() == IMEnum.MsgStatus.SUCCESS) {
                                    state2 = MineChatMsg.SUCCESS;
                                }
                                // The game model gets empty text and, as payload, ext when
                                // non-empty, else the raw content; e.g. empty ext with content
                                // {"subtype":1} passes that content string itself.
                                MineGameChatMsg mineGameChatMsg = new MineGameChatMsg(chatMessage.getClientMsgId(), chatMessage.getCreateTime(), "", state2, TextUtils.isEmpty(ext) ? text2 : ext);
                                msg = mineGameChatMsg;
                                break;
                            } else {
                                FriendGameChatMsg friendGameChatMsg = new FriendGameChatMsg(chatMessage.getClientMsgId(), chatMessage.getCreateTime(), "", TextUtils.isEmpty(ext) ? text2 : ext);
                                msg = friendGameChatMsg;
                                break;
                            }
                        default:
                            msg = new SysChatMsg(chatMessage.getClientMsgId(), chatMessage.getCreateTime(), AppContext.getContext().getString(R.string.message_type_unknown));
                            break;
                    }
                    // Game models that are CustomChatMsg keep a reference to the source message.
                    if (msg instanceof CustomChatMsg) {
                        ((CustomChatMsg) msg).setChatMessage(chatMessage);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (msg == null) {
                    msg = new SysChatMsg(chatMessage.getClientMsgId(), chatMessage.getCreateTime(), AppContext.getContext().getString(R.string.message_type_unknown));
                }
            } else if (self) {
                // Any other type becomes an empty unknown model; the mine one is always shown as
                // sent, whatever the message status.
                msg = new UnknownMineChatMsg(chatMessage.getClientMsgId(), chatMessage.getCreateTime(), "", MineChatMsg.SUCCESS);
            } else {
                msg = new UnknownFriendChatMsg(chatMessage.getClientMsgId(), chatMessage.getCreateTime(), "");
            }
            return msg;
        }
    }

    /**
     * Converts in list order into a new list, skipping null entries and null results.
     */
    @NonNull
    public static List<ChatMsg> convertToChatMsgs(List<ChatMessage> chatMessageList) {
        if (PatchProxy.isSupport(new Object[]{chatMessageList}, null, changeQuickRedirect, true, 17125, new Class[]{List.class}, List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[]{chatMessageList}, null, changeQuickRedirect, true, 17125, new Class[]{List.class}, List.class);
        }
        List<ChatMsg> chatMsgList = new ArrayList<>();
        for (ChatMessage chatMessage : chatMessageList) {
            if (chatMessage != null) {
                ChatMsg chatMsg = convertToChatMsg(chatMessage);
                if (chatMsg != null) {
                    chatMsgList.add(chatMsg);
                }
            }
        }
        return chatMsgList;
    }

    /**
     * A system notice built by getOneSystemMessage from a string resource, so it has no sender or
     * recipient.
     */
    public static ChatMessage getOneForbiddenMessage() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 17126, new Class[0], ChatMessage.class)) {
            return (ChatMessage) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 17126, new Class[0], ChatMessage.class);
        }
        return getOneSystemMessage(AppContext.getContext().getResources().getString(R.string.hint_you_are_blocked));
    }

    public static ChatMessage getOneNotFriendMessage() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 17127, new Class[0], ChatMessage.class)) {
            return (ChatMessage) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 17127, new Class[0], ChatMessage.class);
        }
        return getOneSystemMessage(AppContext.getContext().getResources().getString(R.string.hint_not_friend));
    }

    /**
     * Unlike the two notices above, the greeting goes through getOnePersistentSystemMessage, so it
     * carries sender, recipient and SUCCESS status.
     */
    public static ChatMessage getHelloMessage(String toId) {
        if (PatchProxy.isSupport(new Object[]{toId}, null, changeQuickRedirect, true, 17128, new Class[]{String.class}, ChatMessage.class)) {
            return (ChatMessage) PatchProxy.accessDispatch(new Object[]{toId}, null, changeQuickRedirect, true, 17128, new Class[]{String.class}, ChatMessage.class);
        }
        return getOnePersistentSystemMessage(toId, AppContext.getContext().getResources().getString(R.string.hello_message_content));
    }

    /**
     * Builds a SYSTEM message stamped the way wrapperMessage does, with the same zero fallback
     * when no IIMClient is registered, and already marked SUCCESS; the text goes into content as
     * is, not wrapped in a TextMessage.
     */
    public static ChatMessage getOnePersistentSystemMessage(String toId, String text) {
        if (PatchProxy.isSupport(new Object[]{toId, text}, null, changeQuickRedirect, true, 17129, new Class[]{String.class, String.class}, ChatMessage.class)) {
            return (ChatMessage) PatchProxy.accessDispatch(new Object[]{toId, text}, null, changeQuickRedirect, true, 17129, new Class[]{String.class, String.class}, ChatMessage.class);
        }
        ChatMessage msg = new ChatMessage();
        long deviceID = 0;
        long selfId = 0;
        IIMClient imClient = ServiceLocator.get(IIMClient.class);
        if (imClient != null) {
            deviceID = IMClient.getService(IAuthService.class).getDeviceId();
            selfId = IMClient.getService(IAuthService.class).getUid();
        }
        msg.setDeviceId(deviceID);
        msg.setClientMsgId(ClientMsgIdUtil.generate());
        msg.setOriginCID(msg.getClientMsgId());
        msg.setFromUser(selfId);
        msg.setToUser(toId);
        msg.setContent(text);
        msg.setMsgType(IMEnum.MsgType.SYSTEM);
        msg.setStatus(IMEnum.MsgStatus.SUCCESS);
        msg.setCreateTime(System.currentTimeMillis());
        return msg;
    }

    /**
     * Builds a bare SYSTEM message holding only a fresh client id, type, raw text content and
     * creation time; sender, recipient, device and status are not set here.
     */
    public static ChatMessage getOneSystemMessage(String text) {
        if (PatchProxy.isSupport(new Object[]{text}, null, changeQuickRedirect, true, 17130, new Class[]{String.class}, ChatMessage.class)) {
            return (ChatMessage) PatchProxy.accessDispatch(new Object[]{text}, null, changeQuickRedirect, true, 17130, new Class[]{String.class}, ChatMessage.class);
        }
        ChatMessage forbiddenMessage = new ChatMessage();
        forbiddenMessage.setClientMsgId(ClientMsgIdUtil.generate());
        forbiddenMessage.setMsgType(IMEnum.MsgType.SYSTEM);
        new TextMessage().text = text;
        forbiddenMessage.setContent(text);
        forbiddenMessage.setCreateTime(System.currentTimeMillis());
        return forbiddenMessage;
    }

    /**
     * Returns the message with the largest server id when serverId is true, else the largest
     * client id; null for a null or empty list. The strict comparison keeps the first of equal
     * ids, e.g. server ids 5, 9, 9, 3 return the element at index 1.
     */
    public static ChatMessage getLastMsgFromList(List<ChatMessage> chatMessages, boolean serverId) {
        if (PatchProxy.isSupport(new Object[]{chatMessages, new Byte(serverId ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 17131, new Class[]{List.class, Boolean.TYPE}, ChatMessage.class)) {
            return (ChatMessage) PatchProxy.accessDispatch(new Object[]{chatMessages, new Byte(serverId ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 17131, new Class[]{List.class, Boolean.TYPE}, ChatMessage.class);
        } else if (chatMessages == null || chatMessages.size() == 0) {
            return null;
        } else {
            ChatMessage latestMessage = chatMessages.get(0);
            for (int i = 1; i < chatMessages.size(); i++) {
                ChatMessage message = chatMessages.get(i);
                if (serverId ? latestMessage.getSvrMsgId() < message.getSvrMsgId() : latestMessage.getClientMsgId() < message.getClientMsgId()) {
                    latestMessage = message;
                }
            }
            return latestMessage;
        }
    }

    /**
     * Shows content with emoji spans and clickable web links; null or empty content is set
     * directly with no spans.
     */
    public static void linkifyWebUrl(TextView descTextView, String content) {
        if (PatchProxy.isSupport(new Object[]{descTextView, content}, null, changeQuickRedirect, true, 17132, new Class[]{TextView.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{descTextView, content}, null, changeQuickRedirect, true, 17132, new Class[]{TextView.class, String.class}, Void.TYPE);
        } else if (!StringUtils.isEmpty(content)) {
            // Links are matched on the raw content string and their offsets are then applied to
            // this emoji spannable.
            SpannableString spannable = EmojiTextUtils.buildEmojiSpannable(descTextView.getContext(), content, descTextView.getTextSize(), true);
            ArrayList<LinkSpec> links = new ArrayList<>();
            Pattern p = Patterns.WEB_URL;
            // Linkify's URL filter rejects a match that directly follows an at sign, so the domain
            // part of an email address is not linked.
            Linkify.MatchFilter matchFilter = Linkify.sUrlMatchFilter;
            Matcher m = p.matcher(content);
            int textLength = content.length();
            int lastEnd = 0;
            while (m.find()) {
                int start = m.start();
                int end = m.end();
                // Scanning stops at the first match that overlaps the previous one, is empty or
                // runs past the text, so no later URL is linked either.
                if (start < lastEnd || start >= end || end > textLength) {
                    break;
                }
                lastEnd = end;
                if (matchFilter.acceptMatch(content, start, end)) {
                    String matchedUrl = m.group(0);
                    // Only URLs that pass both Linkify's filter and UrlUtils.isValidUrl get a
                    // span; rejected matches still advance lastEnd.
                    if (UrlUtils.isValidUrl(matchedUrl)) {
                        // Include a trailing slash in the span when the text has no query part
                        if (end < textLength && content.charAt(end) == '/' && !content.contains("?")) {
                            // This also moves the span end one past the match, e.g. a match ending
                            // at 12 followed by a slash spans to 13, and a later match starting at
                            // that slash stops the loop.
                            lastEnd++;
                        }
                        LinkSpec linkSpec = new LinkSpec();
                        // The span opens the matched text, which does not include that extra
                        // slash.
                        linkSpec.url = matchedUrl;
                        linkSpec.start = start;
                        linkSpec.end = lastEnd;
                        links.add(linkSpec);
                    }
                }
            }
            Iterator it = links.iterator();
            while (it.hasNext()) {
                LinkSpec linkSpec2 = (LinkSpec) it.next();
                // Exclusive at both ends, so text inserted at either edge does not join the link.
                spannable.setSpan(new HttpURLSpan(linkSpec2.url), linkSpec2.start, linkSpec2.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            descTextView.setText(spannable);
        } else {
            descTextView.setText(content);
        }
    }

    /**
     * Keeps what a new-post system message last showed: the post and whether it was deleted go
     * into the message's NewDongtaiObj content, and the message is saved again in its conversation.
     */
    public static void updateNewDongtaiMessage(ChatMessage chatMessage, DongtaiBean dongtaiBean, boolean deleted) {
        // Gson gives null for empty content, so a fresh object is started then; content that is
        // not valid JSON throws instead.
        NewDongtaiObj obj = gson.fromJson(chatMessage.getContent(), NewDongtaiObj.class);
        if (obj == null) {
            obj = new NewDongtaiObj();
        }
        obj.dongtai_bean = dongtaiBean;
        obj.deleted = deleted;
        chatMessage.setContent(gson.toJson(obj));
        GameMessageUtil.updateChatMessage(chatMessage.getOppositeId(), chatMessage, null);
    }

    /**
     * Logs at error level, splitting strings longer than 3072 chars into pieces; a null or empty
     * tag or string logs nothing.
     */
    public static void e(String tag, String string) {
        if (PatchProxy.isSupport(new Object[]{tag, string}, null, changeQuickRedirect, true, 17133, new Class[]{String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{tag, string}, null, changeQuickRedirect, true, 17133, new Class[]{String.class, String.class}, Void.TYPE);
        } else if (tag != null && tag.length() != 0 && string != null && string.length() != 0) {
            // Compares the string's char count with the 3072 limit.
            long bytelength = (long) string.length();
            if (bytelength <= 3072) {
                Log.e(tag, string);
                return;
            }
            // Log in chunks of 3072 characters
            while (string.length() > 3072) {
                String logContent = string.substring(0, 3072);
                string = string.substring(3072);
                Log.e(tag, logContent);
            }
            // Logs the remainder, at most 3072 chars, e.g. the last 856 of a 7000-char string
            // after two 3072-char pieces.
            Log.e(tag, string);
        }
    }
}
