/*
 * Holds the list of group id strings taken from a protobuf response. GroupIdsIdl creates one of
 * these and passes it the response it received.
 */
package com.ss.android.chat.sdk.idl.groupids;

import com.bytedance.im_proto.InstantMessageProtos;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

/**
 * 拉取有群关联的会话列表数据
 */
public class GroupIdsData {
    /**
     * Static redirect hook checked first in parseResponse. When PatchProxy reports support, the
     * call is dispatched there and the body below is skipped.
     */
    public static ChangeQuickRedirect quickRedirect;

    protected String name = "";
    /**
     * Stays null until parseResponse runs with a non-null response, so callers of getGroupIdList
     * must handle null.
     */
    protected List<String> groupIdList = null;


    public GroupIdsData(){

    }

    public List<String> getGroupIdList(){

        return this.groupIdList;
    }

    public void parseResponse(InstantMessageProtos.Response response) {
        if (PatchProxy.isSupport(new Object[]{response}, this, quickRedirect, false, 13743, new Class[]{InstantMessageProtos.Response.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{response}, this, quickRedirect, false, 13743, new Class[]{InstantMessageProtos.Response.class}, Void.TYPE);
            return;
        }
        if (null != response) {

            // A null response leaves whatever list was stored before.
            this.groupIdList = response.getGroupIds().getGroupIdStringList();
        }
    }


}
