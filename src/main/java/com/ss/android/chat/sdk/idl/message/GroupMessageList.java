/*
 * Collects messages keyed by group id, together with a list of group ids, from either a protobuf
 * Response or its JSON form. Both parse methods create the map lazily and add to it. Calling them
 * more than once on one instance therefore merges results, and a later list for the same group
 * replaces the earlier one. Each decoded ChatMessage has markSendStatus called before it is
 * stored. The two paths differ on the details noted below, and hasGroupIds tells whether any group
 * id was read.
 */
package com.ss.android.chat.sdk.idl.message;

import android.text.TextUtils;

import com.bytedance.im_proto.InstantMessageProtos;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.chat.client.msg.ChatMessage;
import com.ss.android.chat.sdk.idl.MessageConverter;
import com.ss.android.chat.sdk.util.ImLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 这个类维护了groupid/chatmessage的mapping
 */
public class GroupMessageList {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * 收集到的消息为groupid,messages的映射
     */
    private HashMap<String, LinkedList<ChatMessage>> messagesByGroup = null;

    /**
     * Kept apart from the map's keys and filled from the reply's own group id list.
     */
    private List<String> groupIds = null;


    public void parseResponse(InstantMessageProtos.Response idl) {
        if (PatchProxy.isSupport(new Object[]{idl}, this, patchRedirect, false, 13721, new Class[]{InstantMessageProtos.Response.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{idl}, this, patchRedirect, false, 13721, new Class[]{InstantMessageProtos.Response.class}, Void.TYPE);
        } else if (idl != null && idl.getGroupMessageList() != null) {
            if (messagesByGroup == null) {
                messagesByGroup = new HashMap();
            }
            for (InstantMessageProtos.GroupMessageList.MessageEntry messageEntry : idl.getGroupMessageList().getGroupIdMessagesList()) {
                // Groups with an empty message list are skipped here and never get a map entry.
                if (messageEntry.getGroupId() != null && messageEntry.getMessagesList() != null && messageEntry.getMessagesList().size() != 0) {
                    LinkedList<ChatMessage> messages = new LinkedList();
                    for (InstantMessageProtos.GroupMessage msg : messageEntry.getMessagesList()) {
                        // MessageConverter builds the ChatMessage from the protobuf message.
                        ChatMessage cmd = MessageConverter.toChatMessage(msg);
                        cmd.markSendStatus();
                        messages.add(cmd);
                    }
                    messagesByGroup.put(messageEntry.getGroupId(), messages);
                }
            }
            List<String> groups = idl.getGroupMessageList().getGroupIdStringList();
            // Replaces any earlier list outright, even with an empty one, whereas parseJson
            // appends.
            this.groupIds = groups;

            return;
        } else {
            ImLogger.debug("imsdk", "MsgListIDL response is null");
        }
    }

    public void parseJson(JSONObject json) {
        if (PatchProxy.isSupport(new Object[]{json}, this, patchRedirect, false, 13722, new Class[]{JSONObject.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{json}, this, patchRedirect, false, 13722, new Class[]{JSONObject.class}, Void.TYPE);
            return;
        }
        if (json != null) {
            // A missing key at any level simply stops parsing at that level, with no error.
            JSONObject msgList = json.optJSONObject("group_message_list");
            if (msgList != null) {
                JSONArray groupIdMsgs = msgList.optJSONArray("group_id_messages");
                if (groupIdMsgs != null) {
                    if (messagesByGroup == null) {
                        messagesByGroup = new HashMap();
                    }

                    for (int i = 0; i < groupIdMsgs.length(); ++i) {
                        JSONObject groupMsgs = groupIdMsgs.optJSONObject(i);
                        if (groupMsgs != null) {
                            // optString yields an empty string for a missing group_id, so such
                            // entries share one key and the last one wins.
                            String groupId = groupMsgs.optString("group_id");
                            LinkedList<ChatMessage> messages = new LinkedList();
                            JSONArray msgs = groupMsgs.optJSONArray("messages");
                            // Unlike the protobuf path, a group with no messages array still gets
                            // an empty list in the map.
                            if (msgs != null) {
                                for (int j = 0; j < msgs.length(); ++j) {
                                    ChatMessage cmd = new ChatMessage();
                                    cmd.decodeJson(msgs.optJSONObject(j));
                                    cmd.markSendStatus();
                                    messages.add(cmd);
                                }
                            }
                            messagesByGroup.put(groupId, messages);
                        }
                    }
                }

                JSONArray ids = msgList.optJSONArray("group_ids");
                if (ids != null) {
                    if (groupIds == null) {
                        groupIds = new ArrayList();
                    }
                    // Appends to any earlier list and skips empty entries, so ["g1", "", "g2"]
                    // adds g1 and g2.
                    for (int i = 0; i < ids.length(); i++) {
                        if (!TextUtils.isEmpty(ids.optString(i))) {
                            groupIds.add(ids.optString(i));
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the live map, or null if nothing has been parsed.
     */
    public HashMap<String, LinkedList<ChatMessage>> getMessagesByGroup() {
        return messagesByGroup;
    }

    public List<String> getGroupIds() {
        return groupIds;
    }

    /**
     * True only when the list exists and has at least one id.
     */
    public boolean hasGroupIds() {
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 13723, new Class[0], Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 13723, new Class[0], Boolean.TYPE)).booleanValue() : groupIds != null && groupIds.size() > 0;
    }
}
