/*
 * Builds the mark-read request from a user id and a list of ReadInfo entries. It can be encoded
 * two ways: as a protobuf Request through buildPayload, or as JSON through toJson. Both add a
 * mark_read body on top of the command, sequence id and session id inherited from RequestMessage.
 * getExtraToken derives a token from the user id alone. Most overrides first ask PatchProxy
 * whether patchRedirect holds a patch for them, and run that instead of their own body if it does.
 */
package com.ss.android.chat.sdk.idl.markread;

import com.bytedance.im_proto.InstantMessageProtos;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.chat.client.im.IMEnum;
import com.ss.android.chat.sdk.idl.CoderException;
import com.ss.android.chat.sdk.idl.base.request.RequestMessage;
import com.ss.android.chat.sdk.util.ImLogger;
import com.ss.android.chat.sdk.util.Md5Utils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 标记已读的请求
 */
public class MarkReadRequest extends RequestMessage
{
    /**
     * Sent as the MarkRead user id and as user_id in JSON, and the only input of getExtraToken; it
     * stays 0 if never set.
     */
    private long userId; // 用户id
    /**
     * Stored by reference, not copied. When null or empty, buildPayload sends a MarkRead carrying
     * only the user id, and toJson adds no mark_read at all.
     */
    private List<ReadInfo> readInfoList; // 已读信息列表

    public MarkReadRequest() {
        super(IMEnum.IMCMD.CMD_MARK_READ);
    }

    public void setUserId(long userId)
    {
        this.userId = userId;
    }

    public void setReadInfoList(List<ReadInfo> lastGroupIds)
    {
        this.readInfoList = lastGroupIds;
    }

    /**
     * setSessionId, getSessionId and toBytes, like hashCode and toString below, only add the patch
     * check; unpatched, they behave exactly like the superclass.
     */
    @Override
    public void setSessionId(final String sessionId) {
        if (PatchProxy.isSupport(new Object[]{sessionId}, this, patchRedirect, false, 13753, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{sessionId}, this, patchRedirect, false, 13753, new Class[]{String.class}, Void.TYPE);
        } else {
            super.setSessionId(sessionId);
        }
    }

    @Override
    public String getSessionId() {
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 13754, new Class[0], String.class) ? (String)PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 13754, new Class[0], String.class) : super.getSessionId();
    }

    @Override
    public byte[] toBytes() throws CoderException {
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 13755, new Class[0], byte[].class) ? (byte[])PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 13755, new Class[0], byte[].class) : super.toBytes();
    }

    /**
     * Each list entry becomes one proto ReadInfo, in list order. Any exception while building is
     * printed and rethrown as CoderException with ENCODE_REQ_MSG_FAIL; this includes the
     * NullPointerException protobuf setters throw on a null session id or conversation id.
     */
    @Override public byte[] buildPayload() throws CoderException
    {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 13756, new Class[0], byte[].class)) {
            return (byte[])PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 13756, new Class[0], byte[].class);
        } else {
            try {
                InstantMessageProtos.Request.Builder requestBuilder = InstantMessageProtos.Request.newBuilder();
                // Uses the protobuf enum's number rather than the inherited cmd, so the wire
                // command is MARK_READ whatever cmd holds.
                requestBuilder.setCmd(InstantMessageProtos.IMCMD.MARK_READ.getNumber());
                requestBuilder.setSequenceId(this.sequenceId);
                requestBuilder.setSessionId(this.sessionId);
                
                InstantMessageProtos.MarkRead.Builder markReadBuilder = InstantMessageProtos.MarkRead.newBuilder();
                
                // Set unconditionally, so a request with no read entries still names the user.
                markReadBuilder.setUserId(userId);
                if(null != this.readInfoList && this.readInfoList.size() > 0) {
                    for(ReadInfo readInfo : readInfoList) {
                        InstantMessageProtos.ReadInfo.Builder readInfoBuilder = InstantMessageProtos.ReadInfo.newBuilder();

                        // The conversation id goes into the wire field groupId; for example,
                        // ReadInfo("c1", 42) becomes groupId "c1" with index 42.
                        readInfoBuilder.setGroupId(readInfo.getConversationId()).setIndex(readInfo.getIndex()).build();
                        markReadBuilder.addReadInfo(readInfoBuilder);
                    }
                }
                requestBuilder.setMarkRead(markReadBuilder.build());
                
                return requestBuilder.build().toByteArray();
            } catch (Exception e) {
                e.printStackTrace();
                throw new CoderException(IMEnum.StatusCode.ENCODE_REQ_MSG_FAIL);
            }
        }
    }

    @Override public int hashCode()
    {
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 13757, new Class[0], Integer.TYPE) ? ((Integer)PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 13757, new Class[0], Integer.TYPE)).intValue() : super.hashCode();
    }

    /**
     * For userId 7 and one entry ("c1", 42), adds
     * {"mark_read":{"user_id":7,"read_info":[{"group_id":"c1","index":42}]}} to the superclass
     * JSON. Unlike buildPayload, an empty or null list drops user_id entirely.
     */
    @Override public JSONObject toJson()
    {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 13758, new Class[0], JSONObject.class)) {
            return (JSONObject)PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 13758, new Class[0], JSONObject.class);
        } else {
            JSONObject requestBody = super.toJson();
            try {
                if (null != this.readInfoList && readInfoList.size() > 0) {
                    JSONObject markReadObj = new JSONObject();
                    markReadObj.put("user_id", this.userId);
                    JSONArray readInfoObjArray = new JSONArray();
                    for(ReadInfo readInfo : readInfoList) {
                        JSONObject readInfoJsonObj = new JSONObject();
                        readInfoJsonObj.put("group_id", readInfo.getConversationId());
                        readInfoJsonObj.put("index", readInfo.getIndex());
                        readInfoObjArray.put(readInfoJsonObj);
                    }
                    markReadObj.put("read_info", readInfoObjArray);
                    // Attached last, so if an earlier put throws, the superclass body is returned
                    // without a partial mark_read.
                    requestBody.put("mark_read", markReadObj);
                }
            } catch (JSONException e) {
                //ignore generate request json exception.
            }
            return requestBody;
        }
    }

    @Override public String toString()
    {
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 13759, new Class[0], String.class) ? (String)PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 13759, new Class[0], String.class) : super.toString();
    }

    /**
     * The token is the MD5 of the user id's decimal string; for example, userId 1001 hashes
     * "1001". It ignores the read list, so every request for one user yields the same token.
     */
    @Override public String getExtraToken()
    {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 13760, new Class[0], String.class)) {
            return (String)PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 13760, new Class[0], String.class);
        }else {
            String token = Md5Utils.md5("" + userId);
            ImLogger.error("uid " + userId +":" + token);
            return token;
        }
    }

    /**
     * Static and shared by all instances; PatchProxy.isSupport consults it on each patched call,
     * and while it holds no patch for a method, that method's own body runs.
     */
    public static ChangeQuickRedirect patchRedirect;
}
