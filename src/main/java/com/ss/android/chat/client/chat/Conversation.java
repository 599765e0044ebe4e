/*
 * Models one chat session. Gson fills it from server JSON using the @SerializedName keys, and
 * reads unannotated fields under their Java names; code sets the local values such as the unread
 * count, the last message and the read indexes. Static helpers convert it to and from SessionItem,
 * and updateConversation merges an incoming copy into an existing one. When merging, it keeps the
 * larger server message id and index and the newer last message, and it does not clear a deleted
 * flag. Most String getters return "" instead of null or empty.
 */
package com.ss.android.chat.client.chat;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.ss.android.chat.client.msg.ChatMessage;
import com.ss.android.chat.client.msg.SessionItem;
import com.ss.android.chat.sdk.util.ImLogger;
import com.ss.android.chat.sdk.util.MessageUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 会话item，包括单聊和群聊
 */
public class Conversation {

    /**
     * Values for isDeleted; isDeleted() tests only for CONVERSATION_DELETED, so any value other
     * than 1 reads as not deleted.
     */
    public static final int CONVERSATION_UNDELETED = 0;//非删除状态
    public static final int CONVERSATION_DELETED = 1;//删除状态

    /**对应groupId*/
    @SerializedName("group_id")
    private String conversationId;

    @SerializedName("name")
    private String conversationName; //会话名称
    private String sessionGid;

    /**
     * Local unread count; the server's count arrives separately in serverUnreadCount through the
     * unread_count key.
     */
    private int unReadMsgCount;
    @SerializedName("avatar_url")
    private String conversationAvatar;
    private ChatMessage lastMessage;
    /**
     * Starts at 0 and only grows, because setLastServerMsgId ignores values that are not larger.
     */
    private long lastServerMsgId = 0;


    @SerializedName("ug_level")
    private int ugLevel;
    @SerializedName("ug_status")
    private int ugStatus;

    @SerializedName("creator")
    private long creator;
    @SerializedName("create_time")
    private long createTime;

    @SerializedName("extra")
    private String ext;


    /**
     * updateConversation overwrites it with the incoming copy's value, so a merge can turn it back
     * to false.
     */
    private boolean isInit = false;
    /**
     * Holds CONVERSATION_UNDELETED or CONVERSATION_DELETED as an int so it can be copied to and
     * from SessionItem.
     */
    private int isDeleted = 0;


    @SerializedName("app_id")
    private int appId;


    @SerializedName("group_short_id")
    private String shortSessionId;
    /**
     * updateConversation overwrites this on every merge, even with a smaller or zero time from the
     * incoming copy.
     */
    private long lastMsgTime;




    @SerializedName("description")
    private String description;
    @SerializedName("level")
    private int level;
    @SerializedName("owner")
    private long owner;


    @SerializedName("permission")
    private int permission;

    @SerializedName("group_type")
    private int groupType;

    @SerializedName("notice")
    private String notice;

    @SerializedName("managers")
    private String managers;
    @SerializedName("modify_time")
    private long modifyTime;
    @SerializedName("status")
    private int status;
    @SerializedName("member_count")
    private int memberCount;
    @SerializedName("location")
    private String location;
    @SerializedName("ug_tag")
    private String ugTag;
    @SerializedName("ug_create_time")
    private long ugCreateTime;
    @SerializedName("ug_modify_time")
    private long ugModifyTime;
    @SerializedName("ug_extra")
    private String ugExtra;

    private long lastReadClientMsgId;
    private long localReadIndex = 0;
    /**
     * serverReadIndex and serverUnreadCount have getters but no setters here, so their values come
     * only from Gson parsing or the initializers.
     */
    @SerializedName("server_read_index")
    private long serverReadIndex = 0;
    @SerializedName("unread_count")
    private int serverUnreadCount = 0;
    @SerializedName("last_index")
    private long serverIndex;
    /**
     * Kept apart from serverIndex, which Gson fills from last_index; updateConversation only ever
     * raises lastIndex.
     */
    private long lastIndex;

    /**
     * A conversation counts as usable only when its id is non-empty; no other field is checked.
     */
    public boolean isSessionValid() {
        return !TextUtils.isEmpty(conversationId);
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public void setConversationName(String conversationName) {
        this.conversationName = conversationName;
    }

    public void setUnReadMsgCount(int unReadMsgCount) {
        this.unReadMsgCount = unReadMsgCount;
    }

    public void setConversationAvatar(String conversationAvatar) {
        this.conversationAvatar = conversationAvatar;
    }

    public void setLastMessage(ChatMessage lastMessage) {
        this.lastMessage = lastMessage;
    }

    public void setUgLevel(int ugLevel) {
        this.ugLevel = ugLevel;
    }

    public void setUgStatus(int ugStatus) {
        this.ugStatus = ugStatus;
    }

    public String getConversationId() {
        return conversationId;
    }

    /**
     * A null or empty name comes back as "", so callers never get null; the other String getters
     * that use TextUtils.isEmpty follow the same rule.
     */
    public String getConversationName() {
        return TextUtils.isEmpty(conversationName)? "" : conversationName;
    }

    public long getLastServerMsgId() {
        return lastServerMsgId;
    }

    /**
     * Only moves forward: if the current value is 100, passing 90 or 100 leaves it at 100, and
     * passing 120 stores 120.
     */
    public void setLastServerMsgId(long lastServerMsgId) {
        if (this.lastServerMsgId < lastServerMsgId) {
            this.lastServerMsgId = lastServerMsgId;
        }
    }

    public long getLastMsgTime() {
        return lastMsgTime;
    }

    public void setLastMsgTime(long lastMsgTime) {
        this.lastMsgTime = lastMsgTime;
    }

    /**
     * Returns -1 when the id is empty; otherwise MessageUtils.isUserId decides, so the type comes
     * from the form of the id rather than from a stored field.
     */
    public int getConversationType() {
        //1：单聊会话  2：群聊会话
        if (TextUtils.isEmpty(conversationId)) {
            return -1;
        }

        return MessageUtils.isUserId(conversationId)? 1 : 2;
    }

    public int getUnReadMsgCount() {
        return unReadMsgCount;
    }

    public String getConversationAvatar() {
        return TextUtils.isEmpty(conversationAvatar)? "" : conversationAvatar;
    }

    public ChatMessage getLastMessage() {
        return lastMessage;
    }

    public boolean isInit() {
        return isInit;
    }

    public void setInit(boolean init) {
        isInit = init;
    }

    public int getUgLevel() {
        return ugLevel;
    }

    public int getUgStatus() {
        return ugStatus;
    }

    public long getCreator() {
        return creator;
    }

    public void setCreator(long creator) {
        this.creator = creator;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getExt() {
        return TextUtils.isEmpty(ext)? "" : ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    /**
     * True only for CONVERSATION_DELETED; getIsDeleted gives the raw int that the merge and
     * conversion code copy.
     */
    public boolean isDeleted() {
        return isDeleted == CONVERSATION_DELETED;
    }

    public int getIsDeleted() {
        return isDeleted;
    }

    public void setDeleted(int deleted) {
        isDeleted = deleted;
    }

    public int getAppId() {
        return appId;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public String getShortSessionId() {
        return TextUtils.isEmpty(shortSessionId)? "" : shortSessionId;
    }

    public void setShortSessionId(String shortSessionId) {
        this.shortSessionId = shortSessionId;
    }

    public String getSessionGid() {
        return TextUtils.isEmpty(sessionGid)? "" : sessionGid;
    }

    public void setSessionGid(String sessionGid) {
        this.sessionGid = sessionGid;
    }

    public String getDescription() {
        return TextUtils.isEmpty(description)? "" : description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public long getOwner() {
        return owner;
    }

    public void setOwner(long owner) {
        this.owner = owner;
    }

    public int getPermission() {
        return permission;
    }

    public void setPermission(int permission) {
        this.permission = permission;
    }

    public int getGroupType() {
        return groupType;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public String getNotice() {
        return TextUtils.isEmpty(notice)? "" : notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public String getManagers() {
        return TextUtils.isEmpty(managers)? "" : managers;
    }

    public void setManagers(String managers) {
        this.managers = managers;
    }

    public long getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public void setMemberCount(int memberCount) {
        this.memberCount = memberCount;
    }

    public String getLocation() {
        return TextUtils.isEmpty(location)? "" : location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getUgTag() {
        return TextUtils.isEmpty(ugTag)? "" : ugTag;
    }

    public void setUgTag(String ugTag) {
        this.ugTag = ugTag;
    }

    public long getUgCreateTime() {
        return ugCreateTime;
    }

    public void setUgCreateTime(long ugCreateTime) {
        this.ugCreateTime = ugCreateTime;
    }

    public long getUgModifyTime() {
        return ugModifyTime;
    }

    public void setUgModifyTime(long ugModifyTime) {
        this.ugModifyTime = ugModifyTime;
    }

    public String getUgExtra() {
        return TextUtils.isEmpty(ugExtra)? "" : ugExtra;
    }

    public void setUgExtra(String ugExtra) {
        this.ugExtra = ugExtra;
    }

    public long getLastReadClientMsgId() {
        return lastReadClientMsgId;
    }

    public void setLastReadClientMsgId(long lastReadClientMsgId) {
        this.lastReadClientMsgId = lastReadClientMsgId;
    }

    public long getLocalReadIndex() {
        return localReadIndex;
    }

    public void setLocalReadIndex(long localReadIndex) {
        this.localReadIndex = localReadIndex;
    }

    public long getServerReadIndex() {
        return serverReadIndex;
    }

    public int getServerUnreadCount() {
        return serverUnreadCount;
    }

    public long getServerIndex() {
        return serverIndex;
    }

    public void setServerIndex(long serverIndex) {
        this.serverIndex = serverIndex;
    }

    public long getLastIndex() {
        return lastIndex;
    }

    public void setLastIndex(long lastIndex) {
        this.lastIndex = lastIndex;
    }

    /**
     * Builds a new Conversation from a SessionItem, or returns null for null input; group details
     * and read indexes are not on SessionItem, so they keep their defaults.
     */
    public static Conversation convertSessionItemToConversation(SessionItem item) {
        if (item == null) {
            return null;
        }
        Conversation conversation = new Conversation();
        conversation.setConversationId(item.getSessionId());
        conversation.setConversationName(item.getSessionName());
        conversation.setConversationAvatar(item.getSessionPortrait());
        conversation.setLastMessage(item.getLastMsg());
        conversation.setUnReadMsgCount(item.getUnReadCount());
        conversation.setUgLevel(item.getUgLevel());
        conversation.setUgStatus(item.getUgStatus());

        // A zero server id is treated as absent, and the new object keeps its initial 0.
        if (item.getLastSvrMsgId() != 0) {
            conversation.setLastServerMsgId(item.getLastSvrMsgId());
        }
        // A new object starts with isDeleted 0, so the item's flag is copied as it is.
        if (!conversation.isDeleted()) {
            conversation.setDeleted(item.getIsDeleted());
        }
        conversation.setLastMsgTime(item.getLastMsgTime());

        conversation.setCreator(item.getCreator());
        conversation.setCreateTime(item.getCreateTime());
        conversation.setExt(item.getExt());
        return conversation;
    }

    /**
     * Reverse mapping, or null for null input. Because the getters are used, string fields arrive
     * as "" rather than null. Group type is derived from the id (1, 2 or -1 when the id is empty).
     * lastServerMsgId, lastMsgTime and the indexes are not copied.
     */
    public static SessionItem convertConversationToSessionItem(Conversation conversation) {
        if (conversation == null) {
            return null;
        }
        SessionItem item = new SessionItem(conversation.getConversationId());
        item.setSessionName(conversation.getConversationName());
        item.setSessionPortrait(conversation.getConversationAvatar());
        item.setLastMsg(conversation.getLastMessage());
        item.setUnReadCount(conversation.getUnReadMsgCount());
        item.setUgLevel(conversation.getUgLevel());
        item.setUgStatus(conversation.getUgStatus());

        item.setCreator(conversation.getCreator());
        item.setCreateTime(conversation.getCreateTime());
        item.setGroupType(conversation.getConversationType());
        // Turns the flag into 1 or 0; a stored value such as 2 becomes 0.
        item.setIsDeleted(conversation.isDeleted() ? 1 : 0);
        item.setExt(conversation.getExt());
        return item;
    }

    /**
     * Merges info into src in place and returns src; if one side is null the other is returned, so
     * two nulls give null. Name and avatar change only when info has non-empty ones. The unread
     * count, init flag, ug fields, creator, create time and ext are overwritten from info even
     * when they are zero or empty.
     */
    public static Conversation updateConversation(Conversation src, Conversation info) {
        if (src == null) {
            return info;
        }
        if (info == null) {
            return src;
        }

        //会话名称
        if (!TextUtils.isEmpty(info.getConversationName())) {
            src.setConversationName(info.getConversationName());
        }

        if (!TextUtils.isEmpty(info.getConversationAvatar())) {
            src.setConversationAvatar(info.getConversationAvatar());
        }

        //之前的消息不一定存在，就做下判断后再更新
        if (info.getLastMessage() != null) {
            ChatMessage chatMessage = src.getLastMessage();
            if (chatMessage != null) {
                ImLogger.error("updateConversation===src "+chatMessage.toString() + "===" + info.getLastMessage().toString());
                // Example: a src message with index 5 and client id 3 is replaced by one with
                // index 5 and client id 7. A message with index 4 is ignored whatever its client
                // id.
                if (chatMessage.getIndex() < info.getLastMessage().getIndex()) {
                    src.setLastMessage(info.getLastMessage());
                } else if (chatMessage.getIndex() == info.getLastMessage().getIndex()) {//序号相同时比较clientID
                    if (chatMessage.getClientMsgId() < info.getLastMessage().getClientMsgId()) {
                        src.setLastMessage(info.getLastMessage());
                    }
                }
            } else {
                src.setLastMessage(info.getLastMessage());
            }
        }

        //时间都要更新
        src.setLastMsgTime(info.getLastMsgTime());

        // Keeps the larger server id; the setter also refuses smaller values.
        if (info.getLastServerMsgId() > src.getLastServerMsgId()) {
            src.setLastServerMsgId(info.getLastServerMsgId());
        }
        ImLogger.error("updateConversation===getLastServerMsgId====== " + src.getConversationId() + " : " + src.getLastServerMsgId());
        // Keeps the larger index: src 10 and info 8 leaves 10.
        if (info.getLastIndex() > src.getLastIndex()) {
            src.setLastIndex(info.getLastIndex());
        }
        ImLogger.error("updateConversation===getLastIndex====== " + src.getConversationId() + " : " + src.getLastIndex());
        // When src is not deleted, info's raw flag is copied, so a merge can mark src as deleted.
        if (!src.isDeleted()) {
            src.setDeleted(info.getIsDeleted());//之前已经被删除了，就不再恢复了
        }
        // Replaced, not added: an incoming count of 0 clears src's count.
        src.setUnReadMsgCount(info.getUnReadMsgCount());
        src.setInit(info.isInit);

        src.setUgLevel(info.getUgLevel());
        src.setUgStatus(info.getUgStatus());
        src.setCreator(info.getCreator());
        src.setCreateTime(info.getCreateTime());
        src.setExt(info.getExt());
        return src;
    }

    /**
     * Returns null, not an empty list, for a null or empty array. Elements that are not JSON
     * objects, or that parse to null, are skipped, so an array holding one object, a number and
     * null yields a list of one.
     */
    public static List<Conversation> parseList(JSONArray jsonArray) {
        List<Conversation> dataList = null;
        if (jsonArray == null || jsonArray.length() <= 0) {
            return dataList;
        }
        dataList = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); ++i) {
            JSONObject obj = jsonArray.optJSONObject(i);
            if (obj == null) {
                continue;
            }
            Conversation dataItem = parse(obj);
            if (dataItem == null) {
                continue;
            }
            dataList.add(dataItem);
        }
        return dataList;
    }

    public static Conversation parse(JSONObject object) {
        if (object == null) {
            return null;
        }
        Conversation conversation;
        Gson gson = new Gson();
        Type type = new TypeToken<Conversation>(){}.getType();
        conversation = gson.fromJson(object.toString(), type);
        return conversation;
    }
}
