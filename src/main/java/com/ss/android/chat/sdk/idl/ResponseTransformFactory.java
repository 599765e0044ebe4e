/*
 * Picks the BaseResponse subclass that decodes a response, keyed by the command code that
 * ChannelMsgCoder.fromChannelMsg reads from the parsed proto. Each call returns a new instance, so
 * decoded responses never share state. Unsupported codes are logged and yield null.
 */
package com.ss.android.chat.sdk.idl;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.chat.client.im.IMEnum;
import com.ss.android.chat.sdk.idl.msglist.MsgListIdl;
import com.ss.android.chat.sdk.idl.response.BaseResponse;
import com.ss.android.chat.sdk.idl.request2.DefaultResponse;
import com.ss.android.chat.sdk.idl.request2.ConfigResponse;
import com.ss.android.chat.sdk.idl.groupids.GroupIdsIdl;
import com.ss.android.chat.sdk.idl.sendmessage.SendMessageResponse;
import com.ss.android.chat.sdk.idl.markread.MarkReadResponse;
import com.ss.android.chat.sdk.idl.request.DeleteMessageResponse;
import com.ss.android.chat.sdk.idl.sendmsg.SendMessageResultIdl;
import com.ss.android.chat.sdk.idl.message.GetMessageListResponse;
import com.ss.android.chat.sdk.idl.request.DeleteConversationResponse;
import com.ss.android.chat.sdk.idl.command17.Command17Response;
import com.ss.android.chat.sdk.util.ImLogger;

public class ResponseTransformFactory {
    public static ChangeQuickRedirect quickRedirect;

    public static BaseResponse createTransform(int cmd) {
        if (PatchProxy.isSupport(new Object[]{new Integer(cmd)}, null, quickRedirect, true, 13691, new Class[]{Integer.TYPE}, BaseResponse.class)) {
            return (BaseResponse) PatchProxy.accessDispatch(new Object[]{new Integer(cmd)}, null, quickRedirect, true, 13691, new Class[]{Integer.TYPE}, BaseResponse.class);
        }
        BaseResponse baseResponse = null;
        switch (cmd) {
            case IMEnum.IMCMD.CMD_GET_MESSAGES:
                return new MsgListIdl();
            case IMEnum.IMCMD.CMD_SEND_ONLINE:
                return new ConfigResponse();
            case IMEnum.IMCMD.CMD_SEND_OFFLINE:
                return new DefaultResponse();
            case IMEnum.IMCMD.CMD_MSG_NOTIFY:
                return new GroupIdsIdl();
            case IMEnum.IMCMD.CMD_SEND_MESSAGE:
                return new SendMessageResponse();
            // Both read-related commands share MarkReadResponse, which is given cmd so it knows
            // which one it holds.
            case IMEnum.IMCMD.CMD_MARK_READ:
            case IMEnum.IMCMD.CMD_NOTIFY_READ:
                return new MarkReadResponse(cmd);
            case IMEnum.IMCMD.CMD_DEL_MESSAGE:
                return new DeleteMessageResponse();
            case IMEnum.IMCMD.CMD_GROUP_SEND_MESSAGE:
                return new SendMessageResultIdl();
            // Group message fetch and fetch by index share GetMessageListResponse, again told
            // apart by the cmd passed in.
            case IMEnum.IMCMD.CMD_GROUP_GET_MESSAGE:
            case IMEnum.IMCMD.CMD_GET_MESSAGE_BY_INDEX:
                return new GetMessageListResponse(cmd);
            case IMEnum.IMCMD.CMD_GROUP_NOTIFY:
                return new Command17Response();
            case IMEnum.IMCMD.CMD_DEL_SESSION:
                return new DeleteConversationResponse();
            // baseResponse is never assigned, so every unsupported cmd returns null after logging;
            // fromChannelMsg then returns that null to its caller.
            default:
                ImLogger.error("createIDLTransform....cmd is " + cmd + " not support");
                return baseResponse;
        }
    }
}
