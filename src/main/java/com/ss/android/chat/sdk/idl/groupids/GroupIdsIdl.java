/*
 * Response wrapper registered under the message-notify command. It lets BaseResponse parse the
 * common fields, then hands the same response to a new GroupIdsData, which getGroupIds exposes.
 */
package com.ss.android.chat.sdk.idl.groupids;

import com.bytedance.im_proto.InstantMessageProtos;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.chat.client.im.IMEnum;
import com.ss.android.chat.sdk.idl.response.BaseResponse;

/**
 * 拉取有群关联的会话列表IDL
 */
public class GroupIdsIdl extends BaseResponse {
    public GroupIdsIdl() {
        super(IMEnum.IMCMD.CMD_MSG_NOTIFY);
    }

    /**
     * Null until a non-null response has been parsed.
     */
    protected GroupIdsData groupIds = null;

    @Override
    public void parseResponse(InstantMessageProtos.Response response) {
        if (PatchProxy.isSupport(new Object[]{response}, this, quickRedirect6, false, 13744, new Class[]{InstantMessageProtos.Response.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{response}, this, quickRedirect6, false, 13744, new Class[]{InstantMessageProtos.Response.class}, Void.TYPE);
            return;
        }
        // Base parsing runs first, even when the response is null. Only after that is the group-id
        // payload extracted.
        super.parseResponse(response);
        if (null != response) {
            // A fresh GroupIdsData is built on every call, so a repeat parse replaces the earlier
            // ids rather than merging with them.
            groupIds = new GroupIdsData();
            groupIds.parseResponse(response);

        }
    }

    public GroupIdsData getGroupIds() {
        return groupIds;
    }

    public static ChangeQuickRedirect quickRedirect6;
}
