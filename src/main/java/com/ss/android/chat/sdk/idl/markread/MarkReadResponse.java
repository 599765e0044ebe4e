/*
 * Collects the read positions carried in a mark-read response. After the base class parses the
 * common fields, parseResponse (protobuf) or parseJson (JSON) turns each read_info entry into a
 * ReadInfo and appends it to readInfos, which getReadInfos hands out. The int constructor lets
 * subclasses reuse this parsing under another command.
 */
package com.ss.android.chat.sdk.idl.markread;

import com.bytedance.im_proto.InstantMessageProtos;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.chat.client.im.IMEnum;
import com.ss.android.chat.sdk.idl.response.BaseResponse;
import com.ss.android.chat.sdk.util.ImLogger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 标记已读的响应
 */
public class MarkReadResponse extends BaseResponse
{

    /**
     * Starts empty and is only appended to, so parsing twice into one instance lists each entry
     * twice.
     */
    private List<ReadInfo> readInfos = new ArrayList<ReadInfo>(); // 已读信息列表

    public MarkReadResponse()
    {
        super(IMEnum.IMCMD.CMD_NOTIFY_READ);
    }

    /**
     * 给子类指定CMD类型用的构造
     * @param cmdType 子类实现的cmd类型值
     */
    public MarkReadResponse(int cmdType) {
        super(cmdType);
    }

    @Override public void parseResponse(final InstantMessageProtos.Response outboundResponse)
    {
        if (PatchProxy.isSupport(new Object[]{outboundResponse}, this, patchRedirect8, false, 13751, new Class[]{InstantMessageProtos.Response.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{outboundResponse}, this, patchRedirect8, false, 13751, new Class[]{InstantMessageProtos.Response.class}, Void.TYPE);
        } else {
            super.parseResponse(outboundResponse);

            if (null != outboundResponse) {
                // Protobuf's getMarkRead returns an empty default message when the field is unset,
                // so a response without mark_read reaches the empty-list log below instead of
                // failing.
                List<InstantMessageProtos.ReadInfo> readInfoList = outboundResponse.getMarkRead().getReadInfoList();
                if (null != readInfoList && readInfoList.size() > 0) {
                    if (null == this.readInfos) {
                        this.readInfos = new ArrayList<ReadInfo>();
                    }
                    for (InstantMessageProtos.ReadInfo readInfo : readInfoList) {
                        ReadInfo readInfo1 = new ReadInfo(readInfo.getGroupId(), readInfo.getIndex());
                        this.readInfos.add(readInfo1);
                    }
                } else {
                    ImLogger.debug("imsdk", "MarkReadNotify getReadInfoList is empty");
                }
            } else {
                ImLogger.debug("imsdk", "MarkReadNotify response is null");
            }

        }
    }

    /**
     * Reads data.mark_read.read_info; for example,
     * {"mark_read":{"read_info":[{"group_id":"c1","index":42}]}} appends ReadInfo("c1", 42). A
     * missing group_id or index falls back to the org.json defaults, an empty string and 0.
     */
    @Override public void parseJson(JSONObject data)
    {
        if (PatchProxy.isSupport(new Object[]{data}, this, patchRedirect8, false, 13752, new Class[]{JSONObject.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, patchRedirect8, false, 13752, new Class[]{JSONObject.class}, Void.TYPE);
        } else {
            super.parseJson(data);

            if(data != null) {
                JSONObject markReadJson = data.optJSONObject("mark_read");
                if (null != markReadJson) {
                    if (null == this.readInfos) {
                        this.readInfos = new ArrayList<ReadInfo>();
                    }
                    JSONArray readInfoList = markReadJson.optJSONArray("read_info");
                    if (null != readInfoList && readInfoList.length() > 0) {
                        for (int i = 0; i < readInfoList.length(); i++) {
                            // Each element is handled on its own: one that is not a JSON object
                            // throws inside this try, is printed and skipped, and later elements
                            // are still read.
                            try {
                                String group_id = readInfoList.getJSONObject(i).optString("group_id");
                                long index = readInfoList.getJSONObject(i).optLong("index");
                                ReadInfo readInfo = new ReadInfo(group_id, index);
                                this.readInfos.add(readInfo);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                }
            }
        }
    }

    /**
     * Returns the list itself, not a copy, so changes made by the caller show up in this response.
     */
    public List<ReadInfo> getReadInfos()
    {
        return this.readInfos;
    }

    /**
     * Patch hook for the two parse methods; while it holds no patch for them, they run their own
     * bodies.
     */
    public static ChangeQuickRedirect patchRedirect8;
}
