/*
 * Turns a message-list reply, given either as protobuf or as JSON, into two results: a map from
 * group id to an ordered ChatMessage list, and a list of group ids flagged as having more
 * messages. Each message is converted and marked with markSendStatus before it is stored. Both
 * parse paths create the map lazily and put entries into it, so a second call on the same instance
 * adds or replaces groups without clearing earlier ones. hasGroupIds tells whether any group is
 * flagged.
 */
package com.ss.android.chat.sdk.idl.msglist;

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

public class MsgListData {



    /**
     * Keyed by group id. It stays null until the protobuf message list or the JSON
     * group_id_messages array is seen. A later entry with the same group id overwrites the earlier
     * list.
     */
    private HashMap<String, LinkedList<ChatMessage>> groupMessages = null;

    // 返回更多消息列表时，标记有更多消息的群列表
    private List<String> groupIds = null;

    public void parseResponse(InstantMessageProtos.Response response) {
        if (PatchProxy.isSupport(new Object[]{response}, this, quickRedirect, false, 13734, new Class[]{InstantMessageProtos.Response.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{response}, this, quickRedirect, false, 13734, new Class[]{InstantMessageProtos.Response.class}, Void.TYPE);
            return;
        }
        if (null != response && null != response.getMessageList()) {
            if (null == groupMessages) {
                groupMessages = new HashMap<String, LinkedList<ChatMessage>>();
            }

            for (InstantMessageProtos.MessageList.MessageEntry idMessages : response.getMessageList().getGroupIdMessagesList()) {
                // Entries without messages are skipped on this path, so a group with an empty list
                // gets no key at all. The JSON path does store such groups.
                if (null != idMessages.getGroupId() && null != idMessages.getMessagesList() && idMessages.getMessagesList().size() != 0) {

                    LinkedList<ChatMessage> messages = new LinkedList<>();


                    for (InstantMessageProtos.Message item : idMessages.getMessagesList()) {
                        ChatMessage message = MessageConverter.toChatMessage(item);
                        // Every stored message has passed through markSendStatus, on both parse
                        // paths.
                        message.markSendStatus();
                        messages.add(message);
                    }
                    groupMessages.put(idMessages.getGroupId(),messages);

                }
            }
            // 构建返回有更多消息的群列表
            this.groupIds = response.getMessageList().getGroupIdsStringList();
        } else {

            // Only logs. The map and id list keep their previous values.
            ImLogger.debug("imsdk", "MsgListIDL response is null");
        }
    }

    public void parseJson(JSONObject json) {
        if (PatchProxy.isSupport(new Object[]{json}, this, quickRedirect, false, 13735, new Class[]{JSONObject.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{json}, this, quickRedirect, false, 13735, new Class[]{JSONObject.class}, Void.TYPE);
            return;
        }
        if (null != json) {

            JSONObject messageList = json.optJSONObject("message_list");
            if (null != messageList) {

                JSONArray array = messageList.optJSONArray("group_id_messages");
                if (null != array) {

                    if (null == groupMessages) {
                        groupMessages = new HashMap<String, LinkedList<ChatMessage>>();
                    }
                    // Example: group_id_messages [{group_id:"g1",messages:[a,b]},{group_id:"g2"}]
                    // yields g1→[a,b] and g2→[]. A missing messages array still stores an empty
                    // list, and elements that are not objects are skipped.
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject item = array.optJSONObject(i);
                        if (null != item) {
                            // A missing group_id still produces an entry, keyed by whatever
                            // optString returns as its default.
                            String groupId = item.optString("group_id");
                            LinkedList<ChatMessage> list = new LinkedList<>();

                            JSONArray result = item.optJSONArray("messages");
                            if(null != result){
                                for (int j=0; j< result.length(); j++)
                                {
                                    ChatMessage message = new ChatMessage();
                                    message.decodeJson(result.optJSONObject(j));
                                    message.markSendStatus();

                                    list.add(message);

                                }
                            }

                            groupMessages.put(groupId,list);


                        }
                    }
                }

                JSONArray arrayIds = messageList.optJSONArray("group_ids");
                if (null != arrayIds) {

                    // Ids are appended to any list left from an earlier parse, and empty strings
                    // are dropped: ["g1","","g2"] adds g1 and g2.
                    if (null == groupIds) {
                        groupIds = new ArrayList<String>();
                    }
                    for (int i = 0; i < arrayIds.length(); i++) {
                        if(!TextUtils.isEmpty(arrayIds.optString(i))){
                            groupIds.add(arrayIds.optString(i));
                        }
                    }
                }
            }

        }
    }

    /**
     * Returns the field itself, which is null if no message list was parsed.
     */
    public HashMap<String, LinkedList<ChatMessage>> getGroupMessages() {
        return groupMessages;
    }

    /**
     * 返回更多消息列表中，标记需要上拉的群
     */
    public List<String> getGroupIds() {
        return this.groupIds;
    }

    /**
     * True only when the id list exists and holds at least one id.
     */
    public boolean hasGroupIds() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 13736, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 13736, new Class[0], Boolean.TYPE)).booleanValue();
        }
        if (groupIds == null || this.groupIds.size() <= 0) {
            return false;
        }
        return true;
    }

    public static ChangeQuickRedirect quickRedirect;

}
