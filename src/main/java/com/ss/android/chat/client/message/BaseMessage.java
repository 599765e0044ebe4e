/*
 * Base for message payloads whose toContent gives the object's own Gson JSON.
 */
package com.ss.android.chat.client.message;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.chat.client.util.GsonUtil;

public abstract class BaseMessage {
    public static ChangeQuickRedirect changeQuickRedirect;

    public BaseMessage() {
    }

    public String toContent() {
        // Serializes the runtime subclass with the shared GsonUtil instance, unless PatchProxy
        // reports a patch, in which case the patched result is returned.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 13449, new Class[0], String.class) ? (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 13449, new Class[0], String.class) : GsonUtil.gson.toJson(this);
    }
}
