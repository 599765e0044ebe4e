/*
 * Response wrapper for the get-messages command. Both parseResponse and parseJson first let
 * BaseResponse read the common fields, then delegate the payload to a new MsgListData, which
 * getMessageData exposes. toString summarises the result as a small JSON object holding the total
 * message count across all groups.
 */
package com.ss.android.chat.sdk.idl.msglist;

import com.bytedance.im_proto.InstantMessageProtos;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.chat.client.im.IMEnum;
import com.ss.android.chat.sdk.idl.response.BaseResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取群消息IDL
 */
public class MsgListIdl extends BaseResponse {

    public static ChangeQuickRedirect quickRedirect3;

    /**
     * Replaced by each parse. It stays null if only parseResponse ran and was given a null
     * response.
     */
    protected MsgListData messageData = null;


    public MsgListIdl() {
        super(IMEnum.IMCMD.CMD_GET_MESSAGES);
    }



    @Override
    public void parseResponse(InstantMessageProtos.Response response) {
        if (PatchProxy.isSupport(new Object[]{response}, this, quickRedirect3, false, 13731, new Class[]{InstantMessageProtos.Response.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{response}, this, quickRedirect3, false, 13731, new Class[]{InstantMessageProtos.Response.class}, Void.TYPE);
            return;
        }
        super.parseResponse(response);
        if(response != null){
            this.messageData = new MsgListData();
            this.messageData.parseResponse(response);
        }
    }

    public MsgListData getMessageData(){

        return this.messageData;
    }

    @Override
    public void parseJson(JSONObject json) {
        if (PatchProxy.isSupport(new Object[]{json}, this, quickRedirect3, false, 13732, new Class[]{JSONObject.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{json}, this, quickRedirect3, false, 13732, new Class[]{JSONObject.class}, Void.TYPE);
            return;
        }
        super.parseJson(json);
        // Unlike parseResponse, this creates a MsgListData even for a null json. That instance
        // then leaves both its map and its id list null.
        this.messageData = new MsgListData();
        this.messageData.parseJson(json);
    }

    @Override
    public String toString() {
        // Running total of messages over all groups.
        int i = 0;
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect3, false, 13733, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, quickRedirect3, false, 13733, new Class[0], String.class);
        }
        String result = "";
        if(null != this.messageData && null != this.messageData.getGroupMessages()){

            for (String groupId : this.messageData.getGroupMessages().keySet()) {
                // Example: g1 with 2 messages and g2 with 3 give i = 5, and the result becomes
                // {"getSize":5}.
                i += this.messageData.getGroupMessages().get(groupId).size();
            }

            // When the total is zero, the empty string is returned instead of a JSON object.
            if(i > 0){

                try {

                    JSONObject json = new JSONObject();
                    json.put("getSize", i);
                    result = json.toString();
                } catch (JSONException e) {
                    // If building the JSON fails, the empty result is kept.
                    e.printStackTrace();
                }

            }
        }
        return result;
    }
}
