/*
 * Turns a server reply to a group message fetch into per-group ChatMessage lists. BaseResponse
 * parses the shared header first. A fresh GroupMessageList then parses the group payload from
 * either the protobuf Response or its JSON form, and getMessageList hands it to callers. Each
 * method first lets PatchProxy run a registered patch for its method id and skips its own body if
 * one runs. toString reports only the total message count.
 */
package com.ss.android.chat.sdk.idl.message;

import com.bytedance.im_proto.InstantMessageProtos;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.chat.client.im.IMEnum;
import com.ss.android.chat.client.msg.ChatMessage;
import com.ss.android.chat.sdk.idl.response.BaseResponse;

import java.util.LinkedList;

import org.json.JSONException;
import org.json.JSONObject;

public class GetMessageListResponse extends BaseResponse {
    public static ChangeQuickRedirect patchRedirect5;
    /**
     * Stays null until a parse call runs, and each later parse replaces it rather than merging
     * into it.
     */
    protected GroupMessageList messageList = null;

    public GetMessageListResponse() {
        super(IMEnum.IMCMD.CMD_GROUP_GET_MESSAGE);
    }

    /**
     * Lets the same parsing serve a reply that arrives under another command number.
     */
    public GetMessageListResponse(int _cmd) {
        super(_cmd);
    }

    @Override
    public void parseResponse(InstantMessageProtos.Response idl) {
        if (PatchProxy.isSupport(new Object[]{idl}, this, patchRedirect5, false, 13711, new Class[]{InstantMessageProtos.Response.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{idl}, this, patchRedirect5, false, 13711, new Class[]{InstantMessageProtos.Response.class}, Void.TYPE);
            return;
        }
        super.parseResponse(idl);

        // With a null Response the earlier list, if any, is kept.
        if (idl != null) {
            messageList = new GroupMessageList();
            messageList.parseResponse(idl);

        }
    }

    public GroupMessageList getMessageList() {
        return messageList;
    }

    @Override
    public void parseJson(JSONObject json) {
        if (PatchProxy.isSupport(new Object[]{json}, this, patchRedirect5, false, 13712, new Class[]{JSONObject.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{json}, this, patchRedirect5, false, 13712, new Class[]{JSONObject.class}, Void.TYPE);
            return;
        }
        super.parseJson(json);
        // Built even when json is null, in which case the new list holds no map and
        // getMessagesByGroup returns null.
        messageList = new GroupMessageList();
        messageList.parseJson(json);
    }

    @Override
    public String toString() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect5, false, 13713, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect5, false, 13713, new Class[0], String.class);
        }
        // Sums list sizes over all groups, so lists of 3 and 5 give {"getSize":8}. With no list,
        // no map or zero messages the result is an empty string.
        int messageSize = 0;
        if (messageList != null && messageList.getMessagesByGroup() != null) {
            for (String key : messageList.getMessagesByGroup().keySet()) {
                LinkedList<ChatMessage> msgList = messageList.getMessagesByGroup().get(key);
                messageSize += msgList.size();
            }

            if (messageSize > 0) {
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("getSize", messageSize);
                    return jsonObject.toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return "";
    }
}
