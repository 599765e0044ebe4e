/*
 * Builds the request that asks the server for messages of several groups, starting after given
 * indexes. Callers pass the group-to-index map to setLastIndexes, which wraps it in a
 * GetMessagesByIndexPayload. buildPayload then writes the inherited header fields plus that
 * payload into a protobuf Request, and toJson gives the JSON form. hashCode and getExtraToken both
 * derive from the group ids alone, so two requests for the same groups match even when their
 * indexes differ.
 */
package com.ss.android.chat.sdk.idl.message;

import com.bytedance.im_proto.InstantMessageProtos;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.chat.client.im.IMEnum;
import com.ss.android.chat.sdk.idl.CoderException;
import com.ss.android.chat.sdk.idl.base.request.RequestMessage;
import com.ss.android.chat.sdk.util.Md5Utils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GetMessagesByIndexRequest extends RequestMessage {

    public static ChangeQuickRedirect patchRedirect;
    /**
     * Gson uses this name, which is the same key toJson writes by hand.
     */
    @SerializedName(
            "get_messages_by_index"
    )
    private GetMessagesByIndexPayload messagesByIndex = null;

    public GetMessagesByIndexRequest() {
        super(IMEnum.IMCMD.CMD_GET_MESSAGE_BY_INDEX);
    }

    public void setLastIndexes(Map<String, Long> lastIndexes) {
        if (PatchProxy.isSupport(new Object[]{lastIndexes}, this, patchRedirect, false, 13714, new Class[]{Map.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{lastIndexes}, this, patchRedirect, false, 13714, new Class[]{Map.class}, Void.TYPE);
            return;
        }
        // Each call replaces the payload, and the count is fixed at 200 here.
        GetMessagesByIndexPayload payload = new GetMessagesByIndexPayload();
        payload.setLastIndexes(lastIndexes);
        payload.setCount(200);
        messagesByIndex = payload;
    }


    @Override
    public byte[] buildPayload() throws CoderException {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 13715, new Class[0], byte[].class)) {
            return (byte[]) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 13715, new Class[0], byte[].class);
        }
        try {
            InstantMessageProtos.Request.Builder rb = InstantMessageProtos.Request.newBuilder();
            // cmd, sequenceId and sessionId are inherited header fields, and the constructor
            // supplied cmd.
            rb.setCmd(cmd);
            rb.setSequenceId(sequenceId);
            rb.setSessionId(sessionId);
            // If setLastIndexes was never called the payload is null. The resulting exception,
            // like any other here, is rethrown as a CoderException with ENCODE_REQ_MSG_FAIL.
            rb.setGetMessagesByIndexBody(messagesByIndex.toProto());
            return rb.build().toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
            throw new CoderException(IMEnum.StatusCode.ENCODE_REQ_MSG_FAIL);
        }
    }

    @Override
    public JSONObject toJson() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 13716, new Class[0], JSONObject.class)) {
            return (JSONObject) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 13716, new Class[0], JSONObject.class);
        }
        JSONObject ret = super.toJson();
        try {
            // Without a payload only the inherited fields are returned.
            if (messagesByIndex != null) {
                ret.put("get_messages_by_index", messagesByIndex.toJson());
            }
        } catch (JSONException e) {

        }
        return ret;

    }

    @Override
    public int hashCode() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 13717, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 13717, new Class[0], Integer.TYPE)).intValue();
        }
        // Concatenates group ids in the map's iteration order and hashes the text, so keys "a" and
        // "b" give "ab".hashCode(). With no payload or no map this is the hash of an empty string.
        StringBuilder sb = new StringBuilder();
        if (messagesByIndex != null && messagesByIndex.getLastIndexes() != null) {
            for (String s : messagesByIndex.getLastIndexes().keySet()) {
                sb.append(s);
            }
        }
        return sb.toString().hashCode();
    }

    @Override
    public String getExtraToken() {
        String token;
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 13718, new Class[0], String.class)) {
            token = (String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 13718, new Class[0], String.class);
        } else {
            StringBuilder sb = new StringBuilder();
            if (messagesByIndex != null && messagesByIndex.getLastIndexes() != null) {
                for (String s : messagesByIndex.getLastIndexes().keySet()) {
                    sb.append(s);
                }
            }
            // Uses the same concatenation as hashCode, passed through Md5Utils.md5, so the token
            // ignores the index values.
            token = Md5Utils.md5(sb.toString());
        }
        return token;
    }

}
