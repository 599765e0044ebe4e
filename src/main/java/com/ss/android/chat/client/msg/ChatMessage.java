/*
 * Models one chat message and moves it between JSON forms. Gson maps it through the
 * @SerializedName keys in parse and parseList, while encodeJson and decodeJson use a separate
 * hand-written key set, such as client_id and type, on org.json objects. isSelf and
 * isCurrentDevice compare the sender and device with the current account from IMClient's
 * IAuthService. isSameMessage, getOppositeId, markSendStatus and the status label build on those
 * two checks. Every non-trivial method first asks PatchProxy whether a patch handles it and, if
 * so, returns the patched result.
 */
package com.ss.android.chat.client.msg;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.chat.client.IMClient;
import com.ss.android.chat.client.auth.IAuthService;
import com.ss.android.chat.client.im.IMEnum;
import com.ss.android.chat.client.util.GsonUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatMessage {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Annotated fields are filled by parse under these JSON keys. decodeJson uses different names
     * for some of them, for example type instead of msg_type.
     */
    @SerializedName("app_id")
    private int appId;
    @SerializedName("content")
    protected String content;
    @SerializedName("create_time")
    protected long createTime;
    protected String extInfo;
    /**
     * Object form of ext. setExtObj keeps both in step, but setExt alone leaves extObj unchanged.
     */
    protected Object extObj;
    @SerializedName("from_id")
    protected long fromUser;
    @SerializedName("index")
    private long index;
    protected Object messageObj;
    /**
     * Carried by encodeJson and decodeJson under client_id. It is separate from clientMsgId, which
     * parse fills from client_message_id and which isSameMessage compares.
     */
    private long originCID;
    public boolean showTimestamp;
    /**
     * Server-side status read from the JSON key status. It is distinct from msgStatus, the local
     * send state.
     */
    @SerializedName("status")
    private int svrStatus;
    @SerializedName("to_id")
    protected String toUser;
    /**
     * Starts at 0, the value of IMEnum.StatusCode.OK.
     */
    protected int errorCode = 0;
    @SerializedName("client_message_id")
    protected long clientMsgId = 0;

    @SerializedName("device_id")
    protected long deviceId = 0;
    @SerializedName("message_id")
    protected long svrMsgId = 0;
    @SerializedName("msg_type")
    protected int msgType = 0;
    /**
     * Unannotated, so Gson matches it only by the key msgStatus. Parsed messages without that key
     * keep NORMAL, because Gson builds them through the no-argument constructor, which runs this
     * initializer.
     */
    protected int msgStatus = IMEnum.MsgStatus.NORMAL;
    protected int isRead = IMEnum.ReadFlag.UNREAD;
    protected int isShow = 0;
    @SerializedName("extra")
    protected String ext = "";

    public boolean isSelf() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13450, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13450, new Class[0], Boolean.TYPE)).booleanValue();
        }
        // A fromUser of 0 never counts as self, even when getUid also returns 0. IMClient is
        // queried on every call, so the answer follows the account active at call time.
        return this.fromUser != 0 && this.fromUser == IMClient.getService(IAuthService.class).getUid();
    }

    public boolean isCurrentDevice() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13451, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13451, new Class[0], Boolean.TYPE)).booleanValue();
        }
        // Same pattern as isSelf: a deviceId of 0 is never the current device.
        return this.deviceId != 0 && this.deviceId == IMClient.getService(IAuthService.class).getDeviceId();
    }

    /**
     * Matches by server id when both ids are positive, for example 9001 and 9001. Otherwise, when
     * both messages were sent by this user from this device, it matches on equal client ids and
     * equal toUser. Messages from other senders that lack a server id never match, and null gives
     * false.
     */
    public boolean isSameMessage(ChatMessage message) {
        if (PatchProxy.isSupport(new Object[]{message}, this, changeQuickRedirect, false, 13452, new Class[]{ChatMessage.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{message}, this, changeQuickRedirect, false, 13452, new Class[]{ChatMessage.class}, Boolean.TYPE)).booleanValue();
        } else if (message != null) {
            if (message.getSvrMsgId() > 0 && getSvrMsgId() > 0 && message.getSvrMsgId() == getSvrMsgId()) {
                return true;
            }
            if (isSelf() && isCurrentDevice() && message.isSelf() && message.isCurrentDevice() && message.getClientMsgId() == getClientMsgId()) {
                return message.getToUser().equals(getToUser());
            }
        }
        return false;
    }

    public long getClientMsgId() {
        return this.clientMsgId;
    }

    public void setClientMsgId(long clientMsgId) {
        this.clientMsgId = clientMsgId;
    }

    public long getSvrMsgId() {
        return this.svrMsgId;
    }

    public long getDeviceId() {
        return this.deviceId;
    }

    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public void setSvrMsgId(long svrMsgId) {
        this.svrMsgId = svrMsgId;
    }

    public long getFromUser() {
        return this.fromUser;
    }

    public void setFromUser(long fromUser) {
        this.fromUser = fromUser;
    }

    public String getToUser() {
        return this.toUser;
    }

    public void setToUser(String toUser) {
        this.toUser = toUser;
    }

    public String getContent() {
        // Null and empty content both come back as an empty string, but the field itself can still
        // be null.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13453, new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13453, new Class[0], String.class) : TextUtils.isEmpty(this.content) ? "" : this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getMsgType() {
        return this.msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public int getStatus() {
        return this.msgStatus;
    }

    public void setStatus(int status) {
        this.msgStatus = status;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getIsRead() {
        return this.isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public int getIsShow() {
        return this.isShow;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    public String getExt() {
        return this.ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public Object getMessageObj() {
        return this.messageObj;
    }

    public void setMessageObj(Object messageObj) {
        this.messageObj = messageObj;
    }

    public Object getExtObj() {
        return this.extObj;
    }

    /**
     * Serializes extObj with the shared Gson into ext so both stay in step. A null extObj makes
     * ext the JSON text null.
     */
    public void setExtObj(Object extObj) {
        if (PatchProxy.isSupport(new Object[]{extObj}, this, changeQuickRedirect, false, 13454, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{extObj}, this, changeQuickRedirect, false, 13454, new Class[]{Object.class}, Void.TYPE);
            return;
        }
        this.extObj = extObj;
        this.ext = GsonUtil.gson.toJson(extObj);
    }

    public int getErrorCode() {
        return this.errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * For own messages the peer is toUser. For other messages, a numeric toUser such as "42" means
     * the peer is the sender, so fromUser is returned as text. A toUser that does not parse as a
     * long, such as "abc", is returned unchanged, and so is a null toUser, because parseLong
     * throws on null.
     */
    public String getOppositeId() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13455, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13455, new Class[0], String.class);
        } else if (isSelf()) {
            return getToUser();
        } else {
            String userId = getToUser();
            try {
                Long.parseLong(userId);
                return String.valueOf(getFromUser());
            } catch (Exception e) {
                return userId;
            }
        }
    }

    public long getOriginCID() {
        return this.originCID;
    }

    public void setOriginCID(long originCID) {
        this.originCID = originCID;
    }

    public long getIndex() {
        return this.index;
    }

    public void setIndex(long index) {
        this.index = index;
    }

    public int getAppId() {
        return this.appId;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public int getSvrStatus() {
        return this.svrStatus;
    }

    public void setSvrStatus(int svrStatus) {
        this.svrStatus = svrStatus;
    }

    public String getExtInfo() {
        return this.extInfo;
    }

    public void setExtInfo(String extInfo) {
        this.extInfo = extInfo;
    }

    @Override
    public String toString() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13456, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13456, new Class[0], String.class);
        }
        // Debug text. The st: label is empty for messages not sent by this user.
        return "(c:" + this.clientMsgId + " s:" + this.svrMsgId + " content:" + this.content + " st:" + getStatus(this.msgStatus) + " code:" + this.errorCode + ")from user" + this.fromUser + ",to user " + this.toUser + " svrStatus " + this.svrStatus + " isShow " + this.isShow + " index " + this.index;
    }

    /**
     * Only own messages get a label; others get an empty string. NORMAL and any unlisted value
     * give the literal text null, not a null reference.
     */
    private String getStatus(int status) {
        if (PatchProxy.isSupport(new Object[]{new Integer(status)}, this, changeQuickRedirect, false, 13457, new Class[]{Integer.TYPE}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{new Integer(status)}, this, changeQuickRedirect, false, 13457, new Class[]{Integer.TYPE}, String.class);
        } else if (!isSelf()) {
            return "";
        } else {
            switch (status) {
                case IMEnum.MsgStatus.PENDING:
                    return "未发送";
                case IMEnum.MsgStatus.SENDING:
                    return "发送中";
                case IMEnum.MsgStatus.SUCCESS:
                    return "成功";
                case IMEnum.MsgStatus.FAIL:
                    return "失败";
                default:
                    return "null";
            }
        }
    }

    /**
     * Promotes an own message to SUCCESS once it has a positive server id. It never lowers a
     * status, so a FAIL message that still has no server id stays FAIL.
     */
    public void markSendStatus() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13458, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13458, new Class[0], Void.TYPE);
        } else if (isSelf() && this.svrMsgId > 0) {
            this.msgStatus = IMEnum.MsgStatus.SUCCESS;
        }
    }

    public JSONObject encodeJson() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13459, new Class[0], JSONObject.class)) {
            return (JSONObject) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13459, new Class[0], JSONObject.class);
        }
        // Every value except type is written as a string, so a null toUser or content becomes the
        // text null. client_id comes from originCID, and svrMsgId and index are not written.
        JSONObject obj = new JSONObject();
        // If a put throws, the fields added before the failure are kept and the object is still
        // returned.
        try {
            obj.put("client_id", this.originCID + "");
            obj.put("device_id", this.deviceId + "");
            obj.put("from_id", this.fromUser + "");
            obj.put("to_id", this.toUser + "");
            obj.put("type", this.msgType);
            obj.put("content", this.content + "");
            obj.put("create_time", this.createTime + "");
        } catch (JSONException e) {
        }
        return obj;
    }

    /**
     * Reads the keys encodeJson writes plus message_id and index; optLong also accepts the numeric
     * strings encodeJson produces. Missing keys give 0, or an empty string for to_id and content.
     * clientMsgId, msgStatus and ext are left as they were, and null input changes nothing.
     */
    public void decodeJson(JSONObject obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, 13460, new Class[]{JSONObject.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, 13460, new Class[]{JSONObject.class}, Void.TYPE);
        } else if (obj != null) {
            this.originCID = obj.optLong("client_id");
            this.deviceId = obj.optLong("device_id");
            this.svrMsgId = obj.optLong("message_id");
            this.fromUser = obj.optLong("from_id");
            this.toUser = obj.optString("to_id");
            this.content = obj.optString("content");
            this.msgType = obj.optInt("type");
            this.createTime = obj.optLong("create_time");
            this.index = obj.optLong("index");
        }
    }

    /**
     * Uses the annotated keys such as client_message_id and msg_type, not decodeJson's names, so
     * the two parsers are not interchangeable on the same JSON object. A value of the wrong type
     * makes Gson throw, and null input gives null.
     */
    public static ChatMessage parse(JSONObject obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, null, changeQuickRedirect, true, 13461, new Class[]{JSONObject.class}, ChatMessage.class)) {
            return (ChatMessage) PatchProxy.accessDispatch(new Object[]{obj}, null, changeQuickRedirect, true, 13461, new Class[]{JSONObject.class}, ChatMessage.class);
        } else if (obj == null) {
            return null;
        } else {
            Gson gson = new Gson();
            Type type = new TypeToken<ChatMessage>() {
            }.getType();
            return (ChatMessage) gson.fromJson(obj.toString(), type);
        }
    }

    /**
     * Never returns null: a null or empty array yields an empty list. Entries that are not JSON
     * objects are skipped, so the result can be shorter than the array; for example, [{...}, 5]
     * gives one message.
     */
    public static List<ChatMessage> parseList(JSONArray msgArray) {
        if (PatchProxy.isSupport(new Object[]{msgArray}, null, changeQuickRedirect, true, 13462, new Class[]{JSONArray.class}, List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[]{msgArray}, null, changeQuickRedirect, true, 13462, new Class[]{JSONArray.class}, List.class);
        }
        List<ChatMessage> resList = new ArrayList<>();
        if (!(msgArray == null || msgArray.length() <= 0)) {
            for (int i = 0; i < msgArray.length(); i++) {
                JSONObject jsonMsg = msgArray.optJSONObject(i);
                if (jsonMsg != null) {
                    ChatMessage item = parse(jsonMsg);
                    if (item != null) {
                        resList.add(item);
                    }
                }
            }
        }
        return resList;
    }

    /**
     * Same value as getIndex.
     */
    public long getIndexId() {
        return this.index;
    }
}
