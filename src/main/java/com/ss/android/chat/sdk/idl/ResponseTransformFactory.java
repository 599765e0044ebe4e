package com.ss.android.chat.sdk.idl;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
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

/**
 * Maps the cmd of a decoded Response to the BaseResponse subclass that parses it. A new instance
 * is created on every call.
 */
public class ResponseTransformFactory {
    public static ChangeQuickRedirect quickRedirect;

    public static BaseResponse createTransform(int cmd) {
        if (PatchProxy.isSupport(new Object[]{new Integer(cmd)}, null, quickRedirect, true, 13691, new Class[]{Integer.TYPE}, BaseResponse.class)) {
            return (BaseResponse) PatchProxy.accessDispatch(new Object[]{new Integer(cmd)}, null, quickRedirect, true, 13691, new Class[]{Integer.TYPE}, BaseResponse.class);
        }
        // This variable is only returned by the default branch, so it is always null there.
        BaseResponse baseResponse = null;
        // Cmds 6, 8, 10, 12, 15 and 16, anything below 1 and anything above 19 fall through to
        // default.
        switch (cmd) {
            case 1:
                return new MsgListIdl();
            case 2:
                return new ConfigResponse();
            case 3:
                return new DefaultResponse();
            case 4:
                return new GroupIdsIdl();
            case 5:
                return new SendMessageResponse();
            // Cmds 7 and 9 share one class. The cmd is passed in so the instance can tell them
            // apart.
            case 7:
            case 9:
                return new MarkReadResponse(cmd);
            case 11:
                return new DeleteMessageResponse();
            case 13:
                return new SendMessageResultIdl();
            // Cmds 14 and 19 share one class in the same way.
            case 14:
            case 19:
                return new GetMessageListResponse(cmd);
            case 17:
                return new Command17Response();
            case 18:
                return new DeleteConversationResponse();
            // Unsupported cmds are logged and give null, which fromChannelMsg returns unchanged.
            default:
                ImLogger.error("createIDLTransform....cmd is " + cmd + " not support");
                return baseResponse;
        }
    }
}
