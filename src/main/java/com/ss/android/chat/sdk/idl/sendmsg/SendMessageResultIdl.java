/*
 * Response wrapper for the group-send command. After BaseResponse parses the common fields, it
 * reads the server's message id, index and status message from the group-send section of a
 * protobuf response. The JSON path only runs the base parse, so parseJson leaves these three
 * values as they were (0, 0 and null on a new instance). The getters expose them.
 */
package com.ss.android.chat.sdk.idl.sendmsg;

import com.bytedance.im_proto.InstantMessageProtos;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.chat.client.im.IMEnum;
import com.ss.android.chat.sdk.idl.response.BaseResponse;

import org.json.JSONObject;

/**
 * 发送群消息的响应
 */
public class SendMessageResultIdl extends BaseResponse {


    public SendMessageResultIdl() {
        super(IMEnum.IMCMD.CMD_GROUP_SEND_MESSAGE);
    }


    /**
     * Stays 0 until a non-null protobuf response is parsed.
     */
    private long messageId = 0;

    private long index = 0;

    /**
     * Null until a non-null protobuf response is parsed.
     */
    private String statusMessage;

    @Override
    public void parseResponse(InstantMessageProtos.Response response) {
        if (PatchProxy.isSupport(new Object[]{response}, this, quickRedirect5, false, 13741, new Class[]{InstantMessageProtos.Response.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{response}, this, quickRedirect5, false, 13741, new Class[]{InstantMessageProtos.Response.class}, Void.TYPE);
            return;
        }
        super.parseResponse(response);
        if(null != response){
            // All three values come from the same group-send sub-message. A null response leaves
            // the earlier values unchanged.
            this.messageId = response.getGroupSendMessage().getMessageId();
            this.index = response.getGroupSendMessage().getIndex();
            this.statusMessage = response.getGroupSendMessage().getStatusMessage();
        }
    }

    @Override
    public void parseJson(JSONObject json) {
        if (PatchProxy.isSupport(new Object[]{json}, this, quickRedirect5, false, 13742, new Class[]{JSONObject.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{json}, this, quickRedirect5, false, 13742, new Class[]{JSONObject.class}, Void.TYPE);
            return;
        }
        // Only the base fields are read from JSON; messageId, index and statusMessage are not
        // touched here.
        super.parseJson(json);

    }


    public long getMessageId2() {
        return this.messageId;
    }

    public long getIndex2() {
        return this.index;
    }

    public String getStatusMessage2() {
        return this.statusMessage;
    }


    public static ChangeQuickRedirect quickRedirect5;
}
