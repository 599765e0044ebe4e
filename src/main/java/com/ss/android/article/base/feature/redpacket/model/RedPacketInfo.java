/*
 * Holds a score amount and text content read from a JSON object; fromJson builds an instance from
 * those two fields and returns null when given no object.
 */
package com.ss.android.article.base.feature.redpacket.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONObject;

public class RedPacketInfo {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * fromJson never sets this field, so instances built there keep 0.
     */
    public long reservedLong;
    public int scoreAmount;
    public String content;

    /**
     * A null object gives null; a missing "score_amount" becomes 0 and a missing "content" becomes
     * "", so {"score_amount":5} yields amount 5 with empty content.
     */
    public static RedPacketInfo fromJson(JSONObject json) {
        if (PatchProxy.isSupport(new Object[]{json}, null, patchRedirect, true, 10409,
                new Class[]{JSONObject.class}, RedPacketInfo.class)) {
            return (RedPacketInfo) PatchProxy.accessDispatch(new Object[]{json}, null, patchRedirect, true, 10409,
                    new Class[]{JSONObject.class}, RedPacketInfo.class);
        }
        if (json == null) {
            return null;
        }

        RedPacketInfo info = new RedPacketInfo();
        info.scoreAmount = json.optInt("score_amount", 0);
        info.content = json.optString("content", "");
        return info;
    }

}
