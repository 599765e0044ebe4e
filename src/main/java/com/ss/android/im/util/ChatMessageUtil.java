/*
 * Turns raw chat message content into typed message objects and into short summary strings for
 * conversation lists. getThumbMessage picks a summary for each message type and calls
 * updateMessageObj to parse the JSON content into the matching message class and cache it on the
 * ChatMessage. Text content goes through createTextMessage, which also accepts content carrying a
 * ##ttgame## suffix. parseSecret and textMessageFilterSecret split that suffix off to read a
 * number from it. Parse failures are swallowed and replaced by empty objects or raw text, except
 * in textMessageFilterSecret.
 */
package com.ss.android.im.util;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.chat.client.im.IMEnum;
import com.ss.android.chat.client.message.ImageMessage;
import com.ss.android.chat.client.message.MagicExpressMessage;
import com.ss.android.chat.client.message.TextMessage;
import com.ss.android.chat.client.message.UserCardMessage;
import com.ss.android.chat.client.message.VideoMessage;
import com.ss.android.chat.client.msg.ChatMessage;
import com.ss.android.chat.client.util.GsonUtil;
import com.ss.android.im.R;
import com.ss.android.im.chat.util.MessageUtil;
import com.ss.android.im.model.GameMessageObj;

import org.json.JSONObject;

public class ChatMessageUtil {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 获取不同的消息类型展示在会话列表或者转发会话列表时的简要信息。
     */
    public static String getThumbMessage(Context context, @NonNull ChatMessage chatMessage) {
        if (PatchProxy.isSupport(new Object[] { context, chatMessage }, null, changeQuickRedirect, true, 17489,
                new Class[] { Context.class, ChatMessage.class }, String.class))
            return (String) PatchProxy.accessDispatch(new Object[] { context, chatMessage }, null, changeQuickRedirect,
                    true, 17489, new Class[] { Context.class, ChatMessage.class }, String.class);
        switch (chatMessage.getMsgType()) {
        case IMEnum.MsgType.SYSTEM:
            return chatMessage.getContent();
        case IMEnum.MsgType.IMAGE:
            return context.getResources().getString(R.string.message_type_image);
        case IMEnum.MsgType.TEXT:
            // The type is already TEXT in this branch, so this assignment leaves it unchanged
            // before the content is parsed.
            chatMessage.setMsgType(IMEnum.MsgType.TEXT);
            updateMessageObj(chatMessage);
            // If no TextMessage is attached, for example because the content is empty, the raw
            // content is returned instead.
            if (chatMessage.getMessageObj() instanceof TextMessage) {
                return ((TextMessage) chatMessage.getMessageObj()).text;
            }
            return chatMessage.getContent();
        case IMEnum.MsgType.AUDIO:
        case IMEnum.MsgType.VIDEO:
        case IMEnum.MsgType.MAGIC_EXPRESS:
        case IMEnum.MsgType.FILE:
        case IMEnum.MsgType.USER_CARD:
        // default sits among the other labels but is only taken when no case matches, so
        // MsgType_Custom below is still reached.
        default:
            return context.getResources().getString(R.string.message_type_unknown);
        case MessageUtil.MsgType_Custom:
            updateMessageObj(chatMessage);
            // Only subtype 1 custom content yields a GameMessageObj; any other subtype, or
            // unparsable JSON, falls back to the unknown-type string.
            if (chatMessage.getMessageObj() instanceof GameMessageObj) {
                return ((GameMessageObj) chatMessage.getMessageObj()).gameName;
            }
            return context.getResources().getString(R.string.message_type_unknown);
        }
    }

    public static void updateMessageObj(@NonNull ChatMessage cm) {
        if (PatchProxy.isSupport(new Object[] { cm }, null, changeQuickRedirect, true, 17490,
                new Class[] { ChatMessage.class }, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] { cm }, null, changeQuickRedirect, true, 17490,
                    new Class[] { ChatMessage.class }, Void.TYPE);
            return;
        }

        // Runs only for non-empty content with no object attached yet, so a cached object is never
        // replaced and repeated calls do no parsing.
        if (!CheckUtil.isEmpty(cm.getContent()) && cm.getMessageObj() == null) {
            Gson gson = GsonUtil.gson;
            switch (cm.getMsgType()) {
            case IMEnum.MsgType.MAGIC_EXPRESS: {
                MagicExpressMessage obj;
                try {
                    // A thrown parse failure leaves an empty MagicExpressMessage rather than
                    // nothing, so later instanceof checks still see the right type; the cases
                    // below follow the same pattern.
                    obj = gson.fromJson(cm.getContent(), MagicExpressMessage.class);
                } catch (Throwable t) {
                    obj = new MagicExpressMessage();
                }
                cm.setMessageObj(obj);
                break;
            }
            case IMEnum.MsgType.IMAGE: {
                ImageMessage obj;
                try {
                    obj = gson.fromJson(cm.getContent(), ImageMessage.class);
                } catch (Throwable t) {
                    obj = new ImageMessage();
                }
                cm.setMessageObj(obj);
                break;
            }
            case IMEnum.MsgType.VIDEO: {
                VideoMessage obj;
                try {
                    obj = gson.fromJson(cm.getContent(), VideoMessage.class);
                } catch (Throwable t) {
                    obj = new VideoMessage();
                }
                cm.setMessageObj(obj);
                break;
            }

            case IMEnum.MsgType.USER_CARD: {
                UserCardMessage obj;
                try {
                    obj = gson.fromJson(cm.getContent(), UserCardMessage.class);
                } catch (Throwable t) {
                    obj = new UserCardMessage();
                }
                cm.setMessageObj(obj);
                break;
            }

            case MessageUtil.MsgType_Custom: {
                String content = cm.getContent();
                try {
                    JSONObject json = new JSONObject(content);
                    // optInt yields 0 when subtype is absent or not numeric, which reaches default
                    // and leaves no object attached.
                    int subType = json.optInt("subtype");
                    switch (subType) {
                    case 1:
                        // 创建游戏消息
                        GameMessageObj obj;
                        try {
                            // The whole content is mapped onto GameMessageObj, not a nested part
                            // of it.
                            obj = gson.fromJson(cm.getContent(), GameMessageObj.class);
                        } catch (Throwable t) {
                            Log.w("ChatMessageUtil", t);
                            obj = new GameMessageObj();
                        }
                        cm.setMessageObj(obj);
                        break;
                    default:
                        break;
                    }
                } catch (Exception e) {
                    // Content that is not a JSON object ends here with no object attached, so
                    // getThumbMessage shows the unknown-type string.
                    e.printStackTrace();
                }
                break;
            }
            case IMEnum.MsgType.TEXT:
                cm.setMessageObj(createTextMessage(cm));
                break;

            default:
                break;
            }
        }
    }

    public static TextMessage createTextMessage(ChatMessage cm) {
        if (PatchProxy.isSupport(new Object[] { cm }, null, changeQuickRedirect, true, 17491,
                new Class[] { ChatMessage.class }, TextMessage.class))
            return (TextMessage) PatchProxy.accessDispatch(new Object[] { cm }, null, changeQuickRedirect, true, 17491,
                    new Class[] { ChatMessage.class }, TextMessage.class);
        TextMessage obj;
        try {
            obj = new Gson().fromJson(cm.getContent(), TextMessage.class);
        } catch (Throwable t) {
            try {
                String content = cm.getContent();
                // Fallback for a ##ttgame## suffix: for example {"text":"hi"}##ttgame##30 splits
                // into the JSON part and 30, the JSON is parsed, and text becomes hi##ttgame##30,
                // so the suffix is kept for parseSecret.
                if (!TextUtils.isEmpty(content) && content.contains("##ttgame##")) {
                    String[] strings = content.split("##ttgame##");
                    obj = new Gson().fromJson(strings[0], TextMessage.class);
                    obj.text += "##ttgame##" + strings[1];
                } else {
                    // 特殊处理
                    obj = new TextMessage();
                    // Plain non-JSON content is kept verbatim as the text.
                    obj.text = cm.getContent();
                }
            } catch (Exception e) {
                // Reached when the first piece is not valid JSON or nothing follows the marker
                // (split drops trailing empties, so strings[1] is out of range); the raw content
                // then becomes the text.
                e.printStackTrace();
                obj = new TextMessage();
                obj.text = cm.getContent();
            }
        }
        return obj;
    }

    /**
     * 粉碎消息处理
     * 
     * @return 返回粉碎消息时间
     */
    public static int textMessageFilterSecret(TextMessage msg) throws Exception {
        if (PatchProxy.isSupport(new Object[] { msg }, null, changeQuickRedirect, true, 17492,
                new Class[] { TextMessage.class }, Integer.TYPE))
            return (Integer) PatchProxy.accessDispatch(new Object[] { msg }, null, changeQuickRedirect, true, 17492,
                    new Class[] { TextMessage.class }, Integer.TYPE);
        int destroyTime = 0;

        // Only exactly two pieces count: hello##ttgame##10 returns 10 and leaves text hello, while
        // zero or several markers leave the text unchanged and return 0; a non-numeric second
        // piece throws NumberFormatException to the caller.
        String[] splits = parseSecret(msg.text);
        if (splits != null && splits.length == 2) {
            destroyTime = Integer.parseInt(splits[1]);
            msg.text = splits[0];
        }

        return destroyTime;
    }

    @Nullable
    public static String[] parseSecret(String msg) {
        if (PatchProxy.isSupport(new Object[] { msg }, null, changeQuickRedirect, true, 17493,
                new Class[] { String.class }, String[].class)) {
            return (String[]) PatchProxy.accessDispatch(new Object[] { msg }, null, changeQuickRedirect, true, 17493,
                    new Class[] { String.class }, String[].class);
        }
        try {
            if (!TextUtils.isEmpty(msg) && msg.contains("##ttgame##")) {
                // split takes a regex, but the marker contains no special characters, so it splits
                // literally, and trailing empty pieces are dropped.
                return msg.split("##ttgame##");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;

    }

    public static String getNotifyMessageByCode(Context context, int code) {
        if (PatchProxy.isSupport(new Object[] { context, new Integer(code) }, null, changeQuickRedirect, true, 17494,
                new Class[] { Context.class, Integer.TYPE }, String.class))
            return (String) PatchProxy.accessDispatch(new Object[] { context, new Integer(code) }, null,
                    changeQuickRedirect, true, 17494, new Class[] { Context.class, Integer.TYPE }, String.class);
        // Codes other than 60, 61 and 62 return the empty string.
        String msg = "";
        switch (code) {
        case 60:
            msg = context.getString(R.string.chat_message_notify_property);
            break;
        case 61:
        case 62:
            msg = context.getString(R.string.chat_message_notify_monitor_or_sensitive);
            break;
        }
        return msg;
    }

}
