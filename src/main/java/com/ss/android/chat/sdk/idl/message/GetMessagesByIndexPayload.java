/*
 * Holds the request body for fetching messages by index: a map from group id to the last index the
 * caller has, plus a count. toProto turns each map entry into one MessageEntry of a
 * GetMessagesByIndex message. toJson writes the same entries, with the count, as JSON.
 * setLastIndexes must be called before either conversion.
 */
package com.ss.android.chat.sdk.idl.message;

import com.bytedance.im_proto.InstantMessageProtos;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.chat.sdk.util.ImLogger;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetMessagesByIndexPayload {
    public static ChangeQuickRedirect patchRedirect;
    protected int count = 0;
    /**
     * Kept by reference, so later changes to the caller's map show up in the next conversion.
     */
    protected Map<String, Long> lastIndexes = null;

    public InstantMessageProtos.GetMessagesByIndex toProto() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 13719, new Class[0], InstantMessageProtos.GetMessagesByIndex.class)) {
            return (InstantMessageProtos.GetMessagesByIndex) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 13719, new Class[0], InstantMessageProtos.GetMessagesByIndex.class);
        }
        InstantMessageProtos.GetMessagesByIndex.Builder b = InstantMessageProtos.GetMessagesByIndex.newBuilder();
        // Entries follow the map's iteration order, and the count field is not written into the
        // proto.
        for (String sessId : lastIndexes.keySet()) {
            InstantMessageProtos.GetMessagesByIndex.MessageEntry.Builder idB = InstantMessageProtos.GetMessagesByIndex.MessageEntry.newBuilder();
            idB.setGroupId(sessId);
            idB.setLastIndex(lastIndexes.get(sessId).longValue());
            ImLogger.info("GetMessagesByIndex encode sessionId " + sessId + " lastIndex " + String.valueOf(lastIndexes.get(sessId)));
            b.addMessageEntry(idB.build());
        }
        return b.build();
    }

    public JSONObject toJson() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 13720, new Class[0], JSONObject.class)) {
            return (JSONObject) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 13720, new Class[0], JSONObject.class);
        }

        JSONObject ret = new JSONObject();
        try {
            ret.put("count", count);
            JSONArray list = new JSONArray();
            for (String sessId : lastIndexes.keySet()) {
                JSONObject obj = new JSONObject();
                obj.put("group_id", sessId);
                // The index is written as a string, so count 200 and {"g1": 42} give
                // {"count":200,"group_message_id":[{"group_id":"g1","last_index":"42"}]}.
                obj.put("last_index", "" + String.valueOf(lastIndexes.get(sessId)));
                list.put(obj);
            }
            ret.put("group_message_id", list);
        } catch (Exception e) {

        }
        return ret;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setLastIndexes(Map<String, Long> lastIndexes) {
        this.lastIndexes = lastIndexes;
    }

    public Map<String, Long> getLastIndexes() {
        return this.lastIndexes;
    }

}
