/*
 * Holds a silence level and duration taken from either the protobuf DeliveSilence message or its
 * JSON form. BaseResponse creates one when a reply carries such a block.
 */
package com.ss.android.chat.sdk.idl.response;

import com.bytedance.im_proto.InstantMessageProtos;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONObject;

public class SilenceSetting {

    public static ChangeQuickRedirect patchRedirect;
    /**
     * Both stay 0 until a non-null source is read.
     */
    public int level;
    public int duration;

    public SilenceSetting() {
    }

    public void fromProto(InstantMessageProtos.DeliveSilence deliveSlice){
        if (PatchProxy.isSupport(new Object[]{deliveSlice}, this, patchRedirect, false, 13696, new Class[]{InstantMessageProtos.DeliveSilence.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{deliveSlice}, this, patchRedirect, false, 13696, new Class[]{InstantMessageProtos.DeliveSilence.class}, Void.TYPE);
            return;
        }
        // A null argument leaves the previous values in place.
        if (deliveSlice != null) {
            level = deliveSlice.getLevel();
            duration = deliveSlice.getDuration();
        }
    }

    public void fromJson(JSONObject json) {
        if (PatchProxy.isSupport(new Object[]{json}, this, patchRedirect, false, 13697, new Class[]{JSONObject.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{json}, this, patchRedirect, false, 13697, new Class[]{JSONObject.class}, Void.TYPE);
            return;
        }
        if (json != null) {
            // Missing keys read as 0, so {"level":2} sets level to 2 and duration to 0.
            level = json.optInt("level");
            duration = json.optInt("duration");
        }
    }

}
