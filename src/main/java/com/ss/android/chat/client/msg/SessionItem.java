/*
 * Holds one chat session or group as a plain data object, filled either through its setters or by
 * Gson from a JSONObject in parse and parseList. Fields tagged with @SerializedName take the
 * server's snake_case keys, while the untagged ones (gid, unread count, deleted flag, last message
 * data, last read id) are matched by Gson under their Java field names. Outside the PatchProxy
 * path, every String getter except getSessionId returns "" instead of null or empty, so callers
 * can use those values without null checks. Numeric fields that are never set stay at 0.
 */
package com.ss.android.chat.client.msg;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SessionItem {
    /**
     * Values for isDeleted; only SESSION_DELETED (1) makes isSessionDeleted return true.
     */
    public static final int SESSION_UNDELETED = 0;
    public static final int SESSION_DELETED = 1;

    /**
     * Static and shared by all instances, this is handed to every PatchProxy check in the class,
     * so one assignment affects each method that checks it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("name")
    private String sessionName; //会话名称
    @SerializedName("avatar_url")
    private String sessionPortrait; //会话头像
    /**
     * Untagged, so Gson fills it only from a JSON key named exactly "sessionGid".
     */
    private String sessionGid; //会话GID
    private int unReadCount; //会话未读数量
    /**
     * Because SESSION_UNDELETED is 0, an instance reads as not deleted whether this initializer
     * ran or the field simply kept its default value.
     */
    private int isDeleted = SESSION_UNDELETED;

    private ChatMessage lastMsg; //最后一条消息
    private long lastMsgTime; //最后消息的更新时间
    /**
     * Explicit 0 matches the default long value, so an item with no server message id reports 0.
     */
    private long lastSvrMsgId = 0; //最后消息的服务端id

    private long lastReadClientMsgId; // 上次阅读消息

    @SerializedName("extra")
    private String ext; //会话扩展信息

    /**
     * The JSON key "group_id" fills the same field the constructor sets, and isSessionValid
     * depends only on this field.
     */
    @SerializedName("group_id")
    private String sessionId; //会话id
    @SerializedName("app_id")
    private int appId; //会话appId
    @SerializedName("description")
    private String description; //会话描述
    @SerializedName("owner")
    private long owner;//群主id
    @SerializedName("creator")
    private long creator;//创建者id
    @SerializedName("level")
    private int level;//群等级
    @SerializedName("permission")
    private int permission;//群权限
    @SerializedName("notice")
    private String notice; //群公告
    @SerializedName("group_type")
    private int groupType; //群分类
    @SerializedName("create_time")
    private long createTime; //群创建时间
    @SerializedName("modify_time")
    private long modifyTime; //群修改时间
    @SerializedName("status")
    private int status; //群状态
    @SerializedName("group_short_id")
    private String shortSessionId; //短id
    /**
     * Kept as one String exactly as received; nothing here splits it into individual managers.
     */
    @SerializedName("managers")
    private String managers;//群管理员
    @SerializedName("member_count")
    private int memberCount;//群成员数
    @SerializedName("location")
    private String location;// 群位置

    @SerializedName("ug_level")
    private int ugLevel; //用户群关系等级
    @SerializedName("ug_tag")
    private String ugTag; //用户群关系标签
    @SerializedName("ug_create_time")
    private long ugCreateTime; //用户群关系创建时间
    @SerializedName("ug_modify_time")
    private long ugModifyTime; //用户群关系修改时间
    @SerializedName("ug_status")
    private int ugStatus; //用户群关系状态
    @SerializedName("ug_extra")
    private String ugExtra; //用户群关系扩展字段

    /**
     * Only sessionId is set: String fields start as null (their getters still return "") and
     * numbers start at 0.
     */
    public SessionItem(String sessionId) {
        this.sessionId = sessionId;
    }

    public boolean isSessionValid() {
        // When PatchProxy.isSupport returns true for this method's constant, the value from
        // PatchProxy.accessDispatch is returned and the body below is skipped. Every method here
        // that starts with this check follows the same pattern, each with its own constant.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13463, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13463, new Class[0], Boolean.TYPE)).booleanValue();
        }
        // False for both null and "", e.g. new SessionItem("") is invalid even though it was
        // constructed with an id.
        return !TextUtils.isEmpty(this.sessionId);
    }

    public String getSessionName() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13464, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13464, new Class[0], String.class);
        } else if(TextUtils.isEmpty(sessionName)){
            return "";
        } else {
            return sessionName;
        }
    }

    public String getSessionId() {
        // Returned unchanged and may be null, unlike the other String getters; check
        // isSessionValid first when null matters.
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setSessionName(String name) {
        this.sessionName = name;
    }

    public String getSessionPortrait() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13465, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13465, new Class[0], String.class);
        } else if(TextUtils.isEmpty(sessionPortrait)){
            return "";
        } else {
            return sessionPortrait;
        }
    }

    public void setSessionPortrait(String sessionPortrait) {
        this.sessionPortrait = sessionPortrait;
    }

    public String getSessionGid() {
        // Only null is replaced here, and there is no PatchProxy check; an empty gid comes back as
        // "" anyway.
        return sessionGid == null ? "" : sessionGid;
    }

    public void setSessionGid(String gid) {
        this.sessionGid = gid;
    }

    public int getUnReadCount() {
        return unReadCount;
    }

    public void setUnReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }

    public boolean isSessionDeleted(){
        // Compares against 1 only, so any other stored value, such as 2, counts as not deleted.
        return isDeleted == SESSION_DELETED;
    }

    public int getIsDeleted() {
        return isDeleted;
    }

    /**
     * No range check: any int is stored, and only 1 is later treated as deleted.
     */
    public void setIsDeleted(int isDeleted) {
        this.isDeleted = isDeleted;
    }

    public long getLastReadClientMsgId() {
        return lastReadClientMsgId;
    }

    public void setLastReadClientMsgId(long lastReadClientMsgId) {
        this.lastReadClientMsgId = lastReadClientMsgId;
    }

    public String getExt() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13466, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13466, new Class[0], String.class);
        } else if(TextUtils.isEmpty(ext)){
            return "";
        } else {
            return ext;
        }
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    /**
     * May return null when no last message was set, since no default object is substituted.
     */
    public ChatMessage getLastMsg() {
        return lastMsg;
    }

    public void setLastMsg(ChatMessage lastMsg) {
        this.lastMsg = lastMsg;
    }

    public long getLastMsgTime() {
        return lastMsgTime;
    }

    public void setLastMsgTime(long lastMsgTime) {
        this.lastMsgTime = lastMsgTime;
    }

    public int getAppId() {
        return appId;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public String getDescription() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13467, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13467, new Class[0], String.class);
        } else if(TextUtils.isEmpty(description)){
            return "";
        } else {
            return description;
        }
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

    public long getCreator() {
        return creator;
    }

    public void setCreator(long creator) {
        this.creator = creator;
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
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13468, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13468, new Class[0], String.class);
        } else if(TextUtils.isEmpty(notice)){
            return "";
        } else {
            return notice;
        }
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    /**
     * Returns the raw managers string unparsed, or "" when it is absent.
     */
    public String getManagers() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13469, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13469, new Class[0], String.class);
        } else if(TextUtils.isEmpty(managers)){
            return "";
        } else {
            return managers;
        }
    }

    public void setManagers(String managers) {
        this.managers = managers;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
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

    public String getShortSessionId() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13470, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13470, new Class[0], String.class);
        } else if(TextUtils.isEmpty(shortSessionId)){
            return "";
        } else {
            return shortSessionId;
        }
    }

    public void setShortSessionId(String shortSessionId) {
        this.shortSessionId = shortSessionId;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public void setMemberCount(int memberCount) {
        this.memberCount = memberCount;
    }

    public String getLocation() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13471, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13471, new Class[0], String.class);
        } else if(TextUtils.isEmpty(location)){
            return "";
        } else {
            return location;
        }
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public int getUgLevel() {
        return ugLevel;
    }

    public void setUgLevel(int ugLevel) {
        this.ugLevel = ugLevel;
    }

    public String getUgTag() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13472, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13472, new Class[0], String.class);
        } else if(TextUtils.isEmpty(ugTag)){
            return "";
        } else {
            return ugTag;
        }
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

    public int getUgStatus() {
        return ugStatus;
    }

    public void setUgStatus(int ugStatus) {
        this.ugStatus = ugStatus;
    }

    public String getUgExtra() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13473, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13473, new Class[0], String.class);
        } else if(TextUtils.isEmpty(ugExtra)){
            return "";
        } else {
            return ugExtra;
        }
    }

    public void setUgExtra(String ugExtra) {
        this.ugExtra = ugExtra;
    }

    public long getLastSvrMsgId() {
        return lastSvrMsgId;
    }

    public void setLastSvrMsgId(long lastSvrMsgId) {
        this.lastSvrMsgId = lastSvrMsgId;
    }

    /**
     * Returns null for null input. Otherwise the JSONObject is turned back into JSON text and a
     * new Gson instance maps it onto a SessionItem: unknown keys are ignored and missing keys
     * leave fields at their defaults.
     */
    public static SessionItem parse(JSONObject object) {
        if (PatchProxy.isSupport(new Object[]{object}, null, changeQuickRedirect, true, 13474, new Class[]{JSONObject.class}, SessionItem.class)) {
            return (SessionItem) PatchProxy.accessDispatch(new Object[]{object}, null, changeQuickRedirect, true, 13474, new Class[]{JSONObject.class}, SessionItem.class);
        } else if (object == null){
            return null;
        } else {
            Gson gson = new Gson();
            // The anonymous TypeToken captures SessionItem as the target type; for this
            // non-generic class it resolves to the same type as SessionItem.class.
            Type type = new TypeToken<SessionItem>(){}.getType();
            return gson.fromJson(object.toString(), type);
        }
    }

    /**
     * Returns null, not an empty list, for a null or zero-length array, so callers must
     * null-check. Entries that are not JSON objects are skipped: for [{"group_id":"7"}, 5, null],
     * optJSONObject yields null for 5 and null, so the result holds one item.
     */
    public static List<SessionItem> parseList(JSONArray array) {
        if (PatchProxy.isSupport(new Object[]{array}, null, changeQuickRedirect, true, 13475, new Class[]{JSONArray.class}, List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[]{array}, null, changeQuickRedirect, true, 13475, new Class[]{JSONArray.class}, List.class);
        } else if (array == null || array.length() <= 0){
            return null;
        } else {
            List<SessionItem> sessionItems = new ArrayList<>();
            // One variable is reused across iterations and reassigned for every index.
            JSONObject object = null;
            for(int i = 0; i < array.length(); i++) {
                object = array.optJSONObject(i);
                if (object != null) {
                    SessionItem sessionItem = parse(object);
                    // Drops any entry for which parse returns null instead of adding a null
                    // element.
                    if (sessionItem != null) {
                        sessionItems.add(sessionItem);
                    }
                }
            }
            // Can be an empty list when no entry is a JSON object, e.g. [1, 2] gives [] while []
            // gives null.
            return sessionItems;
        }
    }
}
